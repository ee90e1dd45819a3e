/*
 * Sends notification received and opened events to an analytics object that is reached only
 * through reflection. Each track method returns at once unless the config's firebaseAnalytics flag
 * is set. It then gets the cached instance, looks up logEvent(String, Bundle) and invokes it with
 * a Bundle holding fixed source and medium values plus the notification id and campaign.
 * logEventClass must be assigned before tracking; while it is null, each event fails and only a
 * stack trace is printed.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicLong

// Reports notification events to Firebase Analytics through reflection.
class FirebaseNotificationTracker(
    private val appContext: ServiceLocator,
    private val featureFlags: ConfigNotificationModule,
    private val clock: Clock2
) : NotificationTracker {

    companion object {
        @JvmField
        var logEventClass: Class<*>? = null

        /**
         * Looked up again for every event. A missing method yields null, which the caller's !!
         * turns into an exception that the caller's Throwable handler catches.
         */
        private fun getLogEventMethod(clazz: Class<*>?): Method? =
            try {
                clazz!!.getMethod("logEvent", String::class.java, Bundle::class.java)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                null
            }
    }

    private var lastReceivedMillis: AtomicLong? = null
    private var lastOpenedMillis: AtomicLong? = null
    private var firebaseInstance: Any? = null

    override fun trackNotificationReceived(notificationId: String, campaign: String?) {
        if (!featureFlags.get().firebaseAnalytics) return
        try {
            val firebaseAnalyticsInstance = getFirebaseInstance()
            val logEventMethod = getLogEventMethod(logEventClass)
            val bundle = Bundle().apply {
                putString("source", "OneSignal")
                putString("medium", "notification")
                putString("notification_id", notificationId)
                putString("campaign", campaign)
            }
            // The received time is stored only after invoke returns, so a failed log keeps the
            // previous value.
            logEventMethod!!.invoke(firebaseAnalyticsInstance, "os_notification_received", bundle)
            if (lastReceivedMillis == null)
                lastReceivedMillis = AtomicLong()
            lastReceivedMillis!!.set(clock.currentTimeMillis)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun trackNotificationOpened(notificationId: String, campaign: String?) {
        if (!featureFlags.get().firebaseAnalytics) return
        // The opened time is recorded before logging, so it is kept even when the reflective call
        // fails.
        if (lastOpenedMillis == null)
            lastOpenedMillis = AtomicLong()
        lastOpenedMillis!!.set(clock.currentTimeMillis)
        try {
            val firebaseAnalyticsInstance = getFirebaseInstance()
            val logEventMethod = getLogEventMethod(logEventClass)
            val bundle = Bundle().apply {
                putString("source", "OneSignal")
                putString("medium", "notification")
                putString("notification_id", notificationId)
                putString("campaign", campaign)
            }
            logEventMethod!!.invoke(firebaseAnalyticsInstance, "os_notification_opened", bundle)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun getFirebaseInstance(): Any? {
        if (firebaseInstance == null) {
            val firebaseClass = logEventClass
            // If getInstance is missing, the method stays null and the !! below throws; that throw
            // is caught and the function returns null.
            val getInstanceMethod = try { firebaseClass!!.getMethod("getInstance", Context::class.java) } catch (e: NoSuchMethodException) { e.printStackTrace(); null }
            // On failure the function returns null without caching, so the next event retries the
            // lookup. A non-null result is reused for later events.
            firebaseInstance = try { getInstanceMethod!!.invoke(null, appContext.appContext) } catch (t: Throwable) { t.printStackTrace(); return null }
        }
        return firebaseInstance
    }

}
