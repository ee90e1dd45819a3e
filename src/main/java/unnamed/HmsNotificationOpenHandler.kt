/*
 * Passes an HMS notification-open intent to the registered notification action handler when
 * FeatureFlags initializes. TaskRunner is then posted to the UI thread whether or not handling
 * succeeded or threw.
 */
package unnamed

import com.onesignal.NotificationOpenedActivityHMS

suspend fun handleHmsNotificationOpen(activity: NotificationOpenedActivityHMS) {
    try {
        val context = activity.applicationContext
        val flagManager = FeatureFlags.initialize(context)
        if (flagManager) {
            val flagConfig = FeatureFlags.services()
            (flagConfig.getService(NotificationReceiver::class.java) as NotificationActionHandler).handleIntent(activity, activity.intent)
        }
    } finally {
        activity.runOnUiThread(TaskRunner(activity, 25))
    }
}
