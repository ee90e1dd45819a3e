/*
 * Shows system notifications for generic FCM data messages and keeps the FCM push token in step
 * with the backend. A single lazily created instance compares the Firebase instance id with the
 * stored one when it is created, and registers again when they differ. fetchPushToken fills
 * pushToken later, through onTokenTaskComplete. displayMessage prepares the shared builder field
 * and showNotification then completes and posts it, so showNotification relies on displayMessage
 * having run first. Notification ids cycle through a fixed range kept in the companion object.
 */
package com.taldaria.wazirx.managers.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import bridge.NativeBridgeHandler
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.views.home.NotificationHandlerActivity
import interests.InterestsRequest
import pushtoken.PushTokenRequest
import tokensync.TokenSyncManager
import unnamed.ColorResolver
import unnamed.ResponseChecks
import zendesk.messaging.android.push.PushNotifications

class NotificationsManager private constructor() {
    private var notificationManager: NotificationManager? = null

    private var pushToken: String? = null

    private var builder: NotificationCompat.Builder? = null

    init {
        notificationManager = WazirApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Returns null on the first call, because the fetch finishes later and only then sets
     * pushToken. After a failed fetch pushToken is the empty string, which is not null, so no
     * further fetch is started.
     */
    fun getPushToken(): String? {
        if (pushToken == null) {
            fetchPushToken()
        }
        return pushToken
    }

    private fun fetchPushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onTokenTaskComplete(this, task)
        }
    }



    fun updateInterests(isCalledFromAuth: Boolean, listener: InterestsUpdateListener?) {
        val obj = InterestsRequest()
        // Both callbacks report true to the listener. Only the success path passes the response on
        // to NativeBridgeHandler.
        obj.updateInterests(isCalledFromAuth, { s ->
            // onSuccess
            NativeBridgeHandler.getInstance().onInterestsUpdated(s)
            listener?.interestsUpdateCompleted(true)
        }, { _, _ ->
            //onFail
            listener?.interestsUpdateCompleted(true)
        })
    }

    /**
     * Runs for each displayed message that has a category. Android treats creating an existing
     * channel id again as an update, so repeated calls do not add duplicate channels.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun addChannel(channelId: String) {
        val channelName = "Notification" // The user visible name of the channel.
        val channelDescription = "Notification" // The user visible description of the channel.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDescription
        channel.enableVibration(true)
        notificationManager?.createNotificationChannel(channel)
    }

    fun displayMessage(remoteMessage: RemoteMessage) {
        // Messages with zero or one data entry are ignored.
        if (remoteMessage.data.size <= 1) {
            return
        }
        val notificationMap = remoteMessage.data
        // A missing category leaves channelId empty, so no channel is created and the builder gets
        // an empty channel id.
        val channelId = notificationMap["category"] ?: ""
        val title = notificationMap["title"] ?: ""
        val msg = notificationMap["body"] ?: ""
        if (!ResponseChecks.isEmpty(channelId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a Notification channel
            addChannel(channelId)
        }
        builder = NotificationCompat.Builder(WazirApp.getInstance(), channelId)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
            .setContentText(msg).setChannelId(channelId)
        // Ids run from 41 to 60. Starting from 41, the first message gets 42, and when 60 is
        // incremented to 61 it is reset to 41. With 20 ids, the 21st message reuses 42 and
        // replaces the first notification.
        notificationId++
        if (notificationId >= 61) {
            notificationId = 41
        }
        showNotification(notificationId, notificationMap)
    }

    /**
     * Completes the builder left in the shared field by displayMessage and posts it under id i. If
     * displayMessage has not run, builder is null and nothing is shown.
     */
    private fun showNotification(i: Int, notificationMap: Map<*, *>?) {
        if (notificationManager == null) {
            notificationManager = WazirApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        val notificationIntent = Intent(WazirApp.getInstance(), NotificationHandlerActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (notificationMap != null) {
            // Each pair whose key and value are both non-null is copied as a string extra, so
            // NotificationHandlerActivity receives the payload when the notification is tapped.
            for ((key, value) in notificationMap) {
                if (key != null && value != null) {
                    notificationIntent.putExtra(key.toString(), value.toString())
                }
            }
        }
        // The request code is the notification's id, so each shown notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT only rewrites the one whose id is reused.
        // Android 12 and later require a mutability flag.
        val intent = PendingIntent.getActivity(
            WazirApp.getInstance(),
            i,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder?.also { nBuilder ->
            nBuilder.setContentIntent(intent)
            nBuilder.setSmallIcon(R.drawable.ic_notification_icon)
            nBuilder.setColor(ColorResolver.getColorFromAttr(R.attr.wrx_green_color, WazirApp.getInstance()))
            nBuilder.setLargeIcon(BitmapFactory.decodeResource(WazirApp.getInstance().resources, R.mipmap.ic_launcher))
            val notification = nBuilder.build()
            // FLAG_AUTO_CANCEL removes the notification once the user taps it.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            notificationManager?.notify(i, notification)
        }

    }

    interface InterestsUpdateListener {
        fun interestsUpdateCompleted(status: Boolean)
    }

    /**
     * Reading the lazy instance after boot or unlock creates it on first access, which runs
     * checkTokenChanged and starts a token fetch.
     */
    class BackgroundBootReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != null && (intent.action == Intent.ACTION_BOOT_COMPLETED || intent.action == Intent.ACTION_USER_PRESENT)) {
                // Accessing the instance initialises the manager
                NotificationsManager.instance
            }
        }
    }

    /**
     * The push token is fetched again on every call, whatever the comparison gives. Registration
     * runs only when the Firebase instance id differs from the stored one. The new id is stored
     * only after the backend accepts it, so a failed registration is tried again on the next call.
     */
    fun checkTokenChanged() {

        val tokenFromFcm = FirebaseInstanceId.getInstance().id
        val tokenFromStorage = AppStorageHelper.getFcmInstanceId()
        fetchPushToken()
        if(tokenFromFcm == tokenFromStorage)
            return
        else{

            PushTokenRequest().registerToken(tokenFromFcm, NativeBridgeHandler.getInstance().getTokenRegistrationData(), {

                //success listener
                AppStorageHelper.saveFcmInstanceId(tokenFromFcm)
                updateInterests(false, null)
            }, null)
        }
    }

    /**
     * A successful result is stored, handed to TokenSyncManager and passed to the Zendesk push
     * registration. A failed task stores the empty string instead.
     */
    private fun onTokenTaskComplete(manager: NotificationsManager, task: Task<*>) {
        if (task.isSuccessful && task.result != null) {
            val token = task.result as String?
            if (token != null) {

                manager.pushToken = token
                TokenSyncManager.getInstance().onTokenReceived(token)
                PushNotifications.updatePushNotificationToken(token)
            }
        } else {
            manager.pushToken = ""
        }
    }

    companion object {
        /**
         * Starts one below the first id used, because displayMessage increments it before use.
         */
        private var notificationId = 41

        /**
         * Instance of NotificationsManager class, To Access the require methods
         */
        val instance: NotificationsManager by lazy {
            // The token check runs once, when the instance is first read.
            NotificationsManager().also { it.checkTokenChanged() }
        }

        /**
         * @return 1 if notifications are enabled for the app, 0 otherwise.
         */
        val notificationStatus: Int
            get() {
                val notificationManagerCompat =
                    NotificationManagerCompat.from(WazirApp.getInstance().applicationContext)
                return if (notificationManagerCompat.areNotificationsEnabled()) {
                    1
                } else {
                    0
                } // true -> notifications enabled // false -> notifications disabled
            }
    }

}
