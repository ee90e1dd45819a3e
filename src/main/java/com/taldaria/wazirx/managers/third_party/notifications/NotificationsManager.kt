/*
 * Turns incoming push data messages into system notifications and keeps the device's push token
 * registered. A single instance, created by init in the companion, fetches the messaging token on
 * construction. onTokenReceived compares the token with the stored device id and, when they
 * differ, sends it to PushTokenService, the analytics push tracker and Zendesk; onTokenSaved then
 * stores it and refreshes interests. onMessageReceived fills notificationBuilder and advances the
 * shared notificationId counter, then showNotification attaches a tap intent and posts the
 * notification, so the builder must be set before showNotification runs.
 */
package com.taldaria.wazirx.managers.third_party.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.r
import androidx.core.app.v_2

import analytics.AnalyticsTracker

import api.ApiError

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.views.home.NotificationHandlerActivity

import unnamed.ColorResolver
import helpers.TextHelper

import interests.InterestsService

import pushtoken.PushTokenService

import usertracking.UserTracker

import zendesk.messaging.android.push.PushNotifications

class NotificationsManager private constructor(application: Application) {
    /**
     * Set by onMessageReceived for each message and read by showNotification; while it is null,
     * showNotification posts nothing.
     */
    private var notificationBuilder: r.e_2? = null

    private var notificationManager: NotificationManager? = null

    private var token: String? = null
    /**
     * Returns an empty string until onTokenReceived has stored a token from a successful fetch.
     */
    fun getToken(): String {
        return token ?: ""
    }

    /**
     * The listener receives true from both the success and the failure callback; only the success
     * path also hands the response to the user tracker.
     */
    fun updateInterests(keepExisting: Boolean, listener: InterestsUpdateListener?) {
        InterestsService().updateInterests(
            keepExisting,
            { response -> onInterestsUpdated(listener, response) },
            { error, notifyOnFailure -> onInterestsFailed(listener, error, notifyOnFailure) })
    }

    private fun showNotification(notificationId: Int, data: Map<String?, String?>?) {
        // Fetched here only if the field is still null; the init block normally sets it.
        if(notificationManager == null) {
            notificationManager =
                WazirApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as (NotificationManager)
        }
        //Create an activity(intent) when user clicks on the notification(NotificationHandlerActivity)

            val intent = Intent(WazirApp.getInstance(), NotificationHandlerActivity::class.java)
            // CLEAR_TASK together with NEW_TASK starts the handler activity in a fresh task,
            // replacing whatever task the app had open.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (data != null) {
                // Every non-null key and value of the push data is copied as a string extra so
                // NotificationHandlerActivity can read the payload; entries with a null key or
                // value are dropped.
                for ((key, value) in data) {
                    if (key != null && value != null) intent.putExtra(key, value)
                }
            }
            // The notification id doubles as the request code, so each of the cycling ids has its
            // own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras when an id is reused, and
            // recent Android versions require an explicit mutability flag such as FLAG_IMMUTABLE.
            val pendingIntent = PendingIntent.getActivity(
                WazirApp.getInstance(),
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if(notificationBuilder != null) {
                notificationBuilder!!.m(pendingIntent)
                notificationBuilder!!.E(R.drawable.notification_icon)
                notificationBuilder!!.k(ColorResolver.resolveColor(R.attr.colorNotification, WazirApp.getInstance()))
                notificationBuilder!!.v(
                    BitmapFactory.decodeResource(
                        WazirApp.getInstance().getResources(),
                        R.mipmap.ic_launcher
                    )
                )

                //Finally send the notification to be shown
                val note: Notification = notificationBuilder!!.c()
                // AUTO_CANCEL removes the notification once the user taps it.
                note.flags = note.flags or Notification.FLAG_AUTO_CANCEL
                // Posting with an id that is already showing replaces that notification.
                notificationManager?.notify(notificationId, note)
            }
    }

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Messages with one data entry or none are ignored.
        if (data.size > 1) {
            // A missing category, title or body falls back to an empty string, so the casts below
            // do not fail on absent keys.
            val category = if (data["category"] == null) "" else data["category"]
            val title = if (data["title"] == null) "" else data?.get("title")
            val body = if (data["body"] == null) "" else data?.get("body")
            // A channel is created only on Android O and later and only for a non-empty category.
            // The category serves both as the channel id and as the builder's channel, and every
            // category gets the same fixed name and description.
            if(!TextHelper.isEmpty(category) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(category as String, "Notification", NotificationManager.IMPORTANCE_DEFAULT)
                channel.setDescription("Notification")
                channel.enableVibration(true)
                notificationManager?.createNotificationChannel(channel)
            }
            notificationBuilder = r.e_2(
                WazirApp.getInstance(),
                category as String
            ).o(title as CharSequence)
                .G(r.c_2().h(body as CharSequence))
                .n(body as CharSequence)
                .j(category)
            // The counter is shared through the companion. Starting at 41, the first message gets
            // 42; after 60 the increment reaches 61 and wraps to 41. At most 20 ids (41 to 60) are
            // therefore in use, and later messages replace older notifications.
            notificationId++
            //Maximun number of notifications to be shown.
            if(notificationId >= 61) notificationId = 41

            showNotification(notificationId, data as Map<String?, String?>?)
        }
    }

    fun fetchToken() {
        // The call is asynchronous: the token arrives later in onTokenReceived, which is passed
        // this instance explicitly because it lives in the companion.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onTokenReceived(this, task) }
    }

    interface InterestsUpdateListener {
        fun interestsUpdateCompleted(success: Boolean)
    }


    class BackgroundBootReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reacts only to boot completion and to the user becoming present; other actions are
            // ignored.
            if (intent.action != null && (intent.action == Intent.ACTION_BOOT_COMPLETED || intent.action == Intent.ACTION_USER_PRESENT)) {
                getInstance()
            }
        }
    }

    companion object {
        private var instance: NotificationsManager? = null
        fun getInstance(): NotificationsManager? {
            return instance
        }
        fun setInstance(instance1:NotificationsManager?) {
            instance = instance1
        }
        private var notificationId = 41
        /**
         * Creates the instance only once; later calls keep the existing one.
         */
        fun init(application: Application) {
            if(getInstance() == null) setInstance(
                NotificationsManager(
                    application
                )
            )
        }
        /**
         * Reports 1 or 0 from the result of v_2.d for the application context.
         */
        val notificationsStatus: Int
            get() {
                val setenable =
                    v_2.d(WazirApp.getInstance().getApplicationContext())
                                return if(setenable.a()) 1 else 0
            }

        private fun onInterestsUpdated(listener: InterestsUpdateListener?, response: String?) {
            val tracker: AnalyticsTracker? = AnalyticsTracker.getInstance()
            if (tracker != null) {
                val userTracker: UserTracker? = tracker.getUserTracker()
                userTracker?.trackInterests(response)
            }
                listener?.interestsUpdateCompleted(true)
        }

        private fun onInterestsFailed(
            listener: InterestsUpdateListener?,
            error: ApiError,
            notifyOnFailure: Boolean
        ) {
            listener?.interestsUpdateCompleted(true)
        }

        /**
         * Failed fetches and null results change nothing. A token equal to the stored device id is
         * only cached in token; any other token also goes to the server, to analytics and to
         * Zendesk.
         */
        private fun onTokenReceived(self: NotificationsManager, task: Task<String?>) {
            if (task.isSuccessful()) {
                val newToken: String? = task.getResult()
                if (newToken != null) {
                    self.token = newToken
                    if (newToken != AppStorageHelper.getAppDeviceId()) {
                        PushTokenService().saveToken(
                            newToken,
                            AnalyticsTracker.getInstance()?.getUserTracker()?.getUserId(),
                            { response -> onTokenSaved(newToken, self, response) },
                            null
                        )
                        AnalyticsTracker.getInstance()?.getPushTracker()?.setPushToken(newToken)
                        PushNotifications.updatePushNotificationToken(newToken)
                    }
                }
            }
        }

        /**
         * Runs only after the server accepts the token, so the stored device id is updated at that
         * point. If the save never succeeds, the stored id stays as it was and the next fetch
         * sends the token again. Interests are then refreshed with keepExisting false and no
         * listener.
         */
        private fun onTokenSaved(newToken: String, self: NotificationsManager, response: String) {
            AppStorageHelper.setAppDeviceId(newToken)
            self.updateInterests(false, null)
        }
    }

    init {
        fetchToken()
        notificationManager = WazirApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as (NotificationManager)
    }
}
