/*
 * Name, id, type and position of an in-app campaign to show.
 */
package unnamed

data class ShowNudgeResult(
    val campaignName: String,
    val campaignId: String,
    val inAppType: InAppType,
    val position: InAppPosition
)
