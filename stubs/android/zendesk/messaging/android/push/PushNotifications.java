// Stand-in for the Zendesk messaging SDK (zendesk.messaging.android.push.PushNotifications): push token and push classification.
package zendesk.messaging.android.push;

import java.util.Map;

public final class PushNotifications {
    private static volatile String pushToken;

    private PushNotifications() {
    }

    /** Keeps the device's FCM token for the messaging service. */
    public static void updatePushNotificationToken(String token) {
        pushToken = token;
    }

    /** The stand-in is connected to no messaging service, so no push is a messaging push. */
    public static PushResponsibility shouldBeDisplayed(Map<String, String> messageData) {
        return PushResponsibility.NOT_FROM_MESSAGING;
    }
}
