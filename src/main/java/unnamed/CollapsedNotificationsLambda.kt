package unnamed

import kotlin.jvm.internal.Ref

/**
 * notificationIdRef goes to NotificationIdReader; the query selects only the
 * android_notification_id column.
 */
suspend fun collapsedNotifications(repository: DbHolder, collapseId: String, notificationIdRef: Ref.ObjectRef<Int>) {
    // Looks up notifications with this collapse id that were neither dismissed nor opened
    DatabaseQueries.query((repository.dataSource as ConfigHolder2).database(), "notification", arrayOf("android_notification_id"), "collapse_id = ? AND dismissed = 0 AND opened = 0 ", arrayOf<String?>(collapseId), null, null, NotificationIdReader(notificationIdRef), 240)
}
