/*
 * Keeps active notifications under SafeModeImpl.maxNumberOfNotifications, leaving room for buffer
 * more, by dismissing the oldest ones. If that throws anything, the stored records are trimmed on
 * the IO dispatcher instead.
 */
package unnamed

import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationTrimmer(
    private val store: NotificationStore,
    private val appContext: ServiceLocator,
    private val limiter: NotificationLimiter,
) : TrimmerContract {

    suspend fun trimNotifications(buffer: Int) {
        try {
            dismissOldestNotifications(buffer)
        } catch (t: Throwable) {
            val maxNotifications = SafeModeImpl.maxNumberOfNotifications
            val dbHolder = store as DbHolder
            withContext(Dispatchers.IO) {
                dbHolder.trimStoredNotifications(maxNotifications, buffer)
            }
        }
    }

    suspend fun dismissOldestNotifications(threshold: Int) {
        val context = (appContext as com.onesignal.core.internal.application.impl.a).e
        val activeNotifications = ActionIdFilter.getActiveNotifications(context)
        // Example: 25 active, a maximum of 20 and threshold 1 give 6 to remove. Excluded
        // notifications still count toward the total.
        var remainingToRemove = activeNotifications.size - SafeModeImpl.maxNumberOfNotifications + threshold

        if (remainingToRemove < 1) {
            return
        }

        val sortedById = TreeMap<Long, Int>()

        activeNotifications.forEach { notification ->
            if (ActionIdFilter.isExcluded(notification)) {
                return@forEach
            }

            val id = notification.id
            val postTime = notification.notification.`when`

            // Keyed by post time, so iteration runs oldest first; a notification with the same
            // post time as an earlier one replaces it.
            sortedById[postTime] = id
        }

        outer@for ((_, id) in sortedById) {
            // Only notifications reported as displayed are cancelled, but every visited entry
            // counts toward the quota.
            val displayed = (store as DbHolder).markAsDismissed(id)
            if (displayed) {
                (limiter as LimiterImpl).cancelNotification(id)
            }

            remainingToRemove -= 1

            if (remainingToRemove <= 0) {
                break@outer
            }
        }
    }
}
