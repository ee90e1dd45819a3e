/*
 * Routes each incoming Firebase Cloud Messaging push to exactly one handler and passes refreshed
 * tokens to Zendesk push notifications. onMessageReceived tries its filters in order and returns
 * at the first match. A payload value containing a quoted "i" key is dropped. A MoEngage payload
 * goes to the MoEngage SDK. A Zendesk messaging payload is either shown as a support-chat
 * notification or dropped. Anything else reaches NotificationHelper.
 */
package com.taldaria.wazirx.managers.third_party.notifications

import unnamed.AnalyticsHolder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.taldaria.wazirx.models.action.OpenCustomerSupportChatAction
import unnamed.GsonUtils
import unnamed.NotificationHelper
import zendesk.messaging.android.push.PushNotifications
import zendesk.messaging.android.push.PushResponsibility

class FCMNotificationService : FirebaseMessagingService() {

    /**
     * Each new registration token goes only to Zendesk messaging; no other SDK in this service
     * receives it.
     */
    override fun onNewToken(token: String) {
        PushNotifications.updatePushNotificationToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Skip payloads that carry an "i" field
        message.data.values.any { value -> Regex("(?i).*\"i\":.*").containsMatchIn(value) }
            .let { contains ->
                if (contains) {
                    return
                }
            }

        // Handle MoEngage push notification
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(message.data)) {
            // A MoEngage push never reaches NotificationHelper.
            MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, message.data)
            return
        }

        val holder = AnalyticsHolder.instance
        if (holder != null && holder.serviceHandle != null) {
            // Zendesk is consulted only while AnalyticsHolder holds a serviceHandle. Otherwise, or
            // when Zendesk reports any other responsibility, the message falls through to the
            // generic notification at the end.
            val responsibility = PushNotifications.shouldBeDisplayed(message.data)
            if (responsibility == PushResponsibility.MESSAGING_SHOULD_DISPLAY ||
                responsibility == PushResponsibility.MESSAGING_SHOULD_NOT_DISPLAY
            ) {
                val currentHolder = AnalyticsHolder.instance
                if (
                    currentHolder != null &&
                    currentHolder.serviceHandle != null &&
                    PushNotifications.shouldBeDisplayed(message.data) ==
                    PushResponsibility.MESSAGING_SHOULD_DISPLAY
                ) {
                    // The incoming title is replaced with a fixed one, and the action is set to a
                    // serialized OpenCustomerSupportChatAction under the AppAction category before
                    // NotificationHelper builds the notification.
                    message.data["title"] = "You have a new message."
                    message.data["action"] = GsonUtils.toJson(OpenCustomerSupportChatAction().toAttributes())
                    message.data["category"] = "AppAction"
                    NotificationHelper.instance?.showNotification(message)
                }
                // Returning for both messaging results means a Zendesk message that should not be
                // displayed produces no notification at all.
                return
            }
        }

        NotificationHelper.instance?.showNotification(message)
    }
}
