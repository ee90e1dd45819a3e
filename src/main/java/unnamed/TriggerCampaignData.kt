/*
 * Holds a campaign's id, its trigger as JSON and an expiry time.
 */
package unnamed

import org.json.JSONObject

internal data class TriggerCampaignData(val campaignId: String, val triggerJson: JSONObject, val expiryTime: Long)
