/*
 * Runs as a one-argument callback over a cursor holder. If the cursor has at least one row, it
 * logs the notification id as a duplicate and sets duplicateFound, so whoever shares that
 * reference sees the result.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DuplicateNotificationCheck(
    @JvmField val notificationId: String,
    @JvmField val duplicateFound: Ref.BooleanRef,
) : Lambda<Unit>(1), Function1<CursorHolder, Unit> {
    override fun invoke(holder: CursorHolder) {
        if(holder.cursor.moveToFirst()) {
            val s = "Notification notValidOrDuplicated with id duplicated, " +
                    "duplicate FCM message received, skip processing of $notificationId"
            Logger7.logMessageWithError(LogLevel.DEBUG, s, null)
            // The flag is only ever set here and never reset, so a single non-empty cursor in any
            // call leaves it true.
            duplicateFound.element = true
        }
    }
}
