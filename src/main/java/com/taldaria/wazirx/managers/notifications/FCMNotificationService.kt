/*
 * Receives Firebase Cloud Messaging pushes and hands each one to a single handler. Messages that
 * containsInternalFlag matches are dropped. Otherwise the first of the push SDK, chat and support
 * checks that accepts the data handles the message, and anything left goes to
 * NotificationsManager. New tokens are passed to the Zendesk PushNotifications registration.
 */
package com.taldaria.wazirx.managers.notifications

import chatnotification.ChatNotificationRenderer
import chatpush.ChatPushHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.taldaria.wazirx.R
import pushreceiver.PushSdkReceiver
import pushsdk.PushSdkHelper
import supportpush.SupportPushHandler
import zendesk.messaging.android.push.PushNotifications

class FCMNotificationService : FirebaseMessagingService() {

    private fun containsInternalFlag(remoteMessage: RemoteMessage): Boolean {
        // True when any data value contains the text "i": in either letter case, because the
        // pattern is wrapped in .* on both sides.
        return remoteMessage.data.values.any {
            it.matches(Regex("(?i).*\"i\":.*"))
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (containsInternalFlag(remoteMessage)) return
        when {
            PushSdkHelper.getInstance().isFromPushSdk(remoteMessage.data) ->
                PushSdkReceiver.getInstance().handlePayload(applicationContext, remoteMessage.data)
            ChatPushHelper.getInstance().isChatNotification(remoteMessage.data) ->
                ChatNotificationRenderer.showNotification(this, R.drawable.ic_notification_icon, remoteMessage.data)
            SupportPushHandler.getInstance().isSupportNotification(remoteMessage.data) ->
                SupportPushHandler.getInstance().handleMessage(remoteMessage)
            else -> NotificationsManager.instance.displayMessage(remoteMessage)
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        PushNotifications.updatePushNotificationToken(s)
    }
}
