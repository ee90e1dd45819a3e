/*
 * Stores an id, an expiry value, a campaign id and a payload string, with value equality over all
 * four fields and a toString that prints them.
 */
package unnamed

class TemplateCampaignEntity(
    val id: Long,
    val expiry: Long,
    val campaignId: String,
    val payload: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateCampaignEntity) return false
        if (id != other.id) return false
        if (campaignId != other.campaignId) return false
        if (expiry != other.expiry) return false
        if (payload != other.payload) return false
        return true
    }

    /**
     * Combines the four field hashes with multiplier 31 over the same fields equals compares, so
     * equal entities hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + campaignId.hashCode()
        result = result * 31 + expiry.hashCode()
        return result * 31 + payload.hashCode()
    }

    override fun toString(): String =
        "TemplateCampaignEntity(id=$id, campaignId=$campaignId, expiry=$expiry, payload=$payload)"
}
