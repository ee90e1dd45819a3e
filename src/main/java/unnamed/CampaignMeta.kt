/*
 * Groups the metadata that describes one campaign: identity, expiry and update times, display and
 * delivery controls, trigger, type, orientations, position and tags.
 */
package unnamed

/**
 * Only trigger, campaignContext, inAppType and position may be null; the two string sets may be
 * empty.
 */
data class CampaignMeta(
  val campaignId: String,
  val campaignName: String,
  val expiryTime: Long,
  val lastUpdatedTime: Long,
  val displayControl: DisplayControl,
  val templateType: String,
  val deliveryControl: DeliveryControl,
  val trigger: Trigger?,
  val campaignContext: CampaignContext?,
  val inAppType: InAppType2?,
  val supportedOrientations: Set<String>,
  val campaignSubType: CampaignSubType,
  val position: InAppPosition?,
  val isTestCampaign: Boolean,
  val tags: Set<String>
)
