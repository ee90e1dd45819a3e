/*
 * Value holding a campaign name, id and InAppType; equal when all three match.
 */
package unnamed

data class ShowInAppResult(
    val campaignName: String,
    val campaignId: String,
    val inAppType: InAppType
)
