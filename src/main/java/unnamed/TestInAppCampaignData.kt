/*
 * Holds a test in-app campaign's id, test flag, delay and version string.
 */
package unnamed

data class TestInAppCampaignData(val campaignId: String, val isTestCampaign: Boolean, val timeDelay: Long, val testInAppVersion: String)
