/*
 * Keeps a Campaign2 together with the ScheduledFuture of its delayed task, as one value.
 */
package unnamed

import java.util.concurrent.ScheduledFuture

data class DelayedInAppData(val payload: Campaign2, val scheduledFuture: ScheduledFuture<*>)
