package com.taldaria.wazirx.managers.third_party.notifications

import unnamed.AnalyticsHolder
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.taldaria.wazirx.models.action.OpenCustomerSupportChatAction
import unnamed.AnalyticsHolder2
import unnamed.FailureReason
import unnamed.Initializer
import unnamed.InstanceMessageProvider
import unnamed.JsonUtils2
import unnamed.LogLevelCodes
import unnamed.LogMessageProvider3
import unnamed.LogMessageSupplier2
import unnamed.LogPrinter
import unnamed.MoERequestFailure
import unnamed.NotificationHelper
import unnamed.PayloadHolder
import unnamed.PayloadMessageProvider
import unnamed.PushHelper2
import unnamed.ResultSink
import unnamed.ResultWrapper
import unnamed.SdkProvider
import unnamed.ServiceHandle
import zendesk.messaging.android.push.PushNotifications
import zendesk.messaging.android.push.PushResponsibility

class FCMNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Only the messaging push token is updated here.
        PushNotifications.updatePushNotificationToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val errorLevel = LogLevelCodes.level(1)
        super.onMessageReceived(message)

        // Skip payloads that carry an "i" field
        message.data.values.any { value -> Regex("(?i).*\"i\":.*").containsMatchIn(value) }
            .let { contains ->
                if (contains) {
                    // Any data value containing "i": in any letter case, e.g. {"i":1}, drops the
                    // whole message. It gets no MoEngage handling, no chat check and no
                    // notification.
                    return
                }
            }

        val sdk = SdkProvider.defaultSdk()
        val payload = message.data
        val isMoEngagePush = try {
            payload.containsKey("push_from") && "moengage" == payload["push_from"]
        } catch (e: Throwable) {
            LogPrinter.print(errorLevel, e, LogMessageSupplier2(11), LogMessageProvider3(sdk, 21))
            // A failed lookup is logged, and the message falls through to the chat and generic
            // paths.
            false
        }

        // Handle MoEngage push notification inline
        if (isMoEngagePush) {
            Initializer.initialize()
            val context = applicationContext
            val data = message.data
            val resultSink = ResultSink()
            // The second null check under the class lock keeps two threads from each creating and
            // storing their own helper.
            val pushHelper = PushHelper2.instance ?: synchronized(PushHelper2::class.java) {
                val helper = PushHelper2.instance ?: PushHelper2()
                PushHelper2.instance = helper
                helper
            }
            try {
                LogPrinter.print(
                    LogLevelCodes.level(4),
                    null,
                    PayloadMessageProvider(data, 6),
                    InstanceMessageProvider(pushHelper, 17)
                )
                // The helper takes a Bundle, so every data entry is copied in as a string.
                val bundle = Bundle()
                for ((key, value) in data) {
                    bundle.putString(key, value)
                }
                val failure = pushHelper.handlePushNotification(context, bundle)
                // Both outcomes return, so a MoEngage push never reaches NotificationHelper, even
                // when handling fails.
                if (failure == null) {
                    resultSink.onSuccess(ResultWrapper(PayloadHolder(data)))
                    return
                }
                resultSink.onFailure(failure)
                return
            } catch (e: Throwable) {
                LogPrinter.print(errorLevel, e, LogMessageSupplier2(11), InstanceMessageProvider(pushHelper, 18))
                resultSink.onFailure(MoERequestFailure(FailureReason.EXCEPTION, e.message ?: "Unknown error", e))
                return
            }
        }

        val holder = AnalyticsHolder.instance
        if (holder != null && (holder.serviceHandle as ServiceHandle?) != null) {
            val responsibility = PushNotifications.shouldBeDisplayed(message.data)
            // Both messaging verdicts end the method below, so a chat push marked not to display
            // is dropped rather than shown as a generic notification.
            if (responsibility == PushResponsibility.MESSAGING_SHOULD_DISPLAY ||
                responsibility == PushResponsibility.MESSAGING_SHOULD_NOT_DISPLAY
            ) {
                val currentHolder = AnalyticsHolder.instance
                if (
                    currentHolder != null &&
                    (currentHolder.serviceHandle as ServiceHandle?) != null &&
                    PushNotifications.shouldBeDisplayed(message.data) ==
                    PushResponsibility.MESSAGING_SHOULD_DISPLAY
                ) {
                    // A displayable chat push is rewritten into a generic notification whose
                    // action opens customer support chat.
                    message.data["title"] = "You have a new message."
                    message.data["action"] = JsonUtils2.toJson(OpenCustomerSupportChatAction().toAttributes())
                    message.data["category"] = "AppAction"
                    NotificationHelper.instance?.showNotification(message)
                }
                return
            }
        }

        // With no NotificationHelper instance, the message is dropped without being shown.
        NotificationHelper.instance?.showNotification(message)
    }
}
