/*
 * Immutable value pairing a campaignId with a TaskRunnable2, compared on both fields.
 */
package unnamed

data class AutoDismissCache(
    val campaignId: String,
    val dismissRunnable: TaskRunnable2
)
