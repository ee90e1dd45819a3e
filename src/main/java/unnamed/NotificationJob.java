/*
 * Pairs a push payload JSONObject with a NotificationConfig2, building the config from the payload
 * and a Clock2 when only those are given. Construction replaces a zero id with a random one.
 * getCustomId extracts a string from the JSON nested in the payload's custom field.
 */
package unnamed;

import java.security.SecureRandom;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/** Represents a push notification and its meta data. */
public final class NotificationJob {

    public final JSONObject jsonPayload;
    public final @NotNull NotificationConfig2 notification;
    public boolean isRestoring;
    public boolean isNotificationToDisplay;
    public Long shownTimeStamp;

    public NotificationJob(@NotNull JSONObject payload, @NotNull Clock2 clock) {
        // The same payload object is both parsed into the config and kept as jsonPayload.
        this(new NotificationConfig2(payload, clock), payload);
    }

    public NotificationJob(@NotNull NotificationConfig2 notification, @NotNull JSONObject jsonPayload) {

        this.jsonPayload = jsonPayload;
        // An id of 0 counts as unset and is overwritten in the passed config object itself, so the
        // caller sees the new id. The random value can be any int, including a negative one. A
        // null config skips this step and is stored as null.
        if (notification != null && notification.notificationId == 0) {
            notification.notificationId = new SecureRandom().nextInt();
        }

        this.notification = notification;
    }

    public int getNotificationId() {
        // getClass() throws NullPointerException when notification is null, before the field is
        // read.
        notification.getClass();
        return notification.notificationId;
    }

    /**
     * @return the "i" value of the payload's "custom" object, or an empty string
     */
    public String getCustomId() {
        // For example, custom = "{\"i\":\"abc\"}" yields "abc". A null payload, a missing or
        // non-JSON custom value, or an absent i key each yield an empty string.
        String customId = null;
        if (jsonPayload != null) {
            try {
                // The custom field is read as a string and parsed again, so it must hold JSON
                // text.
                JSONObject custom = new JSONObject(jsonPayload.getString("custom"));
                if (custom.has("i")) {
                    customId = custom.optString("i", null);
                } else {
                    SdkLogger.log(LogSeverity.DEBUG, "Not a OneSignal formatted FCM message. No 'i' field in custom.", null);
                }
            } catch (JSONException e) {
                SdkLogger.log(LogSeverity.DEBUG, "Not a OneSignal formatted FCM message. No 'custom' field in the JSONObject.", null);
            }
        }
        return customId == null ? "" : customId;
    }

    @Override
    public @NotNull String toString() {
        return "NotificationGenerationJob{"
                + "jsonPayload="
                + jsonPayload
                + ", isRestoring="
                + isRestoring
                + ", isNotificationToDisplay="
                + isNotificationToDisplay
                + ", shownTimeStamp="
                + shownTimeStamp
                + ", overriddenBodyFromExtender="
                + null
                + ", overriddenTitleFromExtender="
                + null
                + ", overriddenSound="
                + null
                + ", overriddenFlags="
                + null
                + ", orgFlags="
                + null
                + ", orgSound="
                + null
                + ", notification="
                + notification
                + '}';
    }
}
