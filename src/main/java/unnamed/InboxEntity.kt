/*
 * Holds one received campaign message with value semantics: equals and hashCode use the same five
 * fields, so equal instances hash alike.
 */
package unnamed

class InboxEntity(
    val receivedTime: Long,
    val campaignId: String,
    val tag: String,
    val expiry: Long,
    val payload: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxEntity) return false
        return campaignId == other.campaignId && tag == other.tag && receivedTime == other.receivedTime &&
            expiry == other.expiry && payload == other.payload
    }

    override fun hashCode(): Int {
        // Folds campaignId, tag, receivedTime, expiry and payload in that order, each step
        // multiplying by 31.
        var result = (campaignId.hashCode() * 961 + tag.hashCode()) * 31
        result = (result + receivedTime.hashCode()) * 31 + expiry.hashCode()
        return payload.hashCode() + result * 31
    }

    /**
     * The id and isClicked values are printed as fixed text, not read from any field.
     */
    override fun toString(): String =
        "InboxEntity(id=-1, campaignId=$campaignId, isClicked=0, tag=$tag, receivedTime=$receivedTime, " +
            "expiry=$expiry, payload=$payload)"
}
