/*
 * Turns an FCM data message into a system notification, and also fetches the FCM token and the
 * notification interests. showNotification reads category, title and body from the data and
 * creates a channel named by the category on Android O and later. It then builds a big-text
 * notification whose tap opens NotificationHandlerActivity with the data as extras, and posts it
 * under a cycling id. The manager and the last builder are cached per instance, while the id
 * counter lives in the companion and is shared by every instance.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import zendesk.messaging.android.push.PushNotifications
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.UpdateUserInterestsHandler
import com.taldaria.wazirx.views.home.NotificationHandlerActivity

class NotificationHelper {
    var notificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    fun showNotification(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A message with zero or one data entry shows nothing.
        if (data.size > 1) {
            // A missing key or a null value becomes an empty string, so later steps never see
            // null.
            val channelId = if (data.containsKey("category")) data["category"] ?: "" else ""
            val title = if (data.containsKey("title")) data["title"] ?: "" else ""
            val message = if (data.containsKey("body")) data["body"] ?: "" else ""
            if (notificationManager == null) {
                notificationManager = AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            // A blank category creates no channel, but the builder is still given that blank
            // channel id.
            if (!channelId.trim { it <= ' ' }.isEmpty()) {
                // Channels exist only from API 26 on; creating one again with an existing id
                // updates its name and description instead of adding a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        "Notification",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    channel.description = "Notification"
                    channel.enableVibration(true)
                    if (notificationManager != null) notificationManager!!.createNotificationChannel(channel)
                }
            }
            val notificationBuilder = NotificationCompat.Builder(
                AppContextProvider.getAppContext(), channelId
            )
            notificationBuilder.setContentTitle(title)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(message)
            notificationBuilder.setStyle(bigTextStyle)
            notificationBuilder.setContentText(message)
            notificationBuilder.setChannelId(channelId)
            builder = (notificationBuilder)
            // Example: at 60 the counter becomes 61 and wraps to 41. Ids therefore run 42 to 60
            // and then 41, so only 20 notifications stay apart before an id and its pending intent
            // are reused.
            notificationId++
            if (notificationId >= 61) notificationId = 41
            var intent = Intent(
                AppContextProvider.getAppContext(),
                NotificationHandlerActivity::class.java
            )
            // CLEAR_TASK together with NEW_TASK clears any existing task, so the handler activity
            // starts fresh.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            for ((key, value) in data) {
                if (key != null && value != null) intent.putExtra(key, value)
            }
            // The request code is the notification's id, so each shown notification keeps its own
            // extras; FLAG_UPDATE_CURRENT only rewrites the one whose id is reused.
            val pendingIntent = PendingIntent.getActivity(
                AppContextProvider.getAppContext(),
                notificationId /* Request code */,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (builder != null) {
                builder!!.setContentIntent(pendingIntent)
                builder!!.setSmallIcon(R.drawable.ic_wrx_icon)
                // The accent colour is colorPrimary, resolved from the app theme and the locator's
                // theme resource.
                builder!!.setColor(CommonUtils2.getThemeColor(
                    AppContextProvider.getAppContext().theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(androidx.appcompat.R.attr.colorPrimary),
                    0,
                    0
                ))
                builder!!.setLargeIcon(
                    BitmapFactory.decodeResource(
                        AppContextProvider.getAppContext().resources,
                        R.mipmap.ic_launcher
                    )
                )
                val notification = builder!!.build()
                // AUTO_CANCEL removes the notification once it is tapped.
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                if (notificationManager != null) notificationManager!!.notify(
                    notificationId,
                    notification
                )
            }
        }
    }

    fun fetchFcmToken() {
        val getToken: Task<String> = FirebaseMessaging
            .getInstance()
            .token
        // A failed fetch or a null token is ignored.
        getToken.addOnCompleteListener { task ->
            // A new token goes to the messaging push service, as FCMNotificationService.onNewToken does.
            if (task.isSuccessful) task.result?.let { PushNotifications.updatePushNotificationToken(it) }
        }
    }
    companion object {
        var instance: NotificationHelper? = null
        /**
         * Starts at 41, so the first notification posted gets id 42.
         */
        var notificationId: Int = 41

        fun fetchInterests(
            forceFetchFromNetwork: Boolean,
            updateUserInterestsHandler: InterestsUpdateListener?
        ) {
            // The response body is never read, and a null handler makes the call fire-and-forget.
            val request: ApiRequest = JsonApiRequest(null)
            request.method = HttpMethod.GET
            request.url = "https://x.exchange.example/falcon/api/v1.0/notification/interests"
            // The handler hears whether the interests could be fetched (the GET's answer is cached).
            request.execute(
                forceRefresh = forceFetchFromNetwork,
                onResponse = { _ -> updateUserInterestsHandler?.interestsUpdateCompleted(true) },
                onError = { _, _ -> updateUserInterestsHandler?.interestsUpdateCompleted(false) }
            )
        }
    }
}
