/*
 * Static wrappers over Notification.MessagingStyle that create one with a title, add a message and
 * set the conversation title. Each wrapper returns what the platform call returns, which allows
 * calls to be chained.
 */
package unnamed;

import android.app.Notification;

public abstract class MessagingStyleFactory {
    public static Notification.MessagingStyle addMessage(Notification.MessagingStyle style, Notification.MessagingStyle.Message message) {
        return style.addMessage(message);
    }

    public static Notification.MessagingStyle createMessagingStyle(CharSequence title) {
        return new Notification.MessagingStyle(title);
    }

    public static Notification.MessagingStyle withConversationTitle(Notification.MessagingStyle style, CharSequence title) {
        return style.setConversationTitle(title);
    }
}
