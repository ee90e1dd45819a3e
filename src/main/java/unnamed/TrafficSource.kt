/*
 * Holds optional string fields and an extras map, is serializable with kotlinx.serialization, and
 * uses a hand-written equality in place of the data-class default.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class TrafficSource(
    val source: String? = null,
    val medium: String? = null,
    val campaignName: String? = null,
    val campaignId: String? = null,
    val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, String> = mapOf(),
) {
    // sourceUrl takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TrafficSource
        if (source != other.source) return false
        if (medium != other.medium) return false
        if (campaignName != other.campaignName) return false
        if (campaignId != other.campaignId) return false
        if (content != other.content) return false
        if (term != other.term) return false
        if (extras != other.extras) return false
        return true
    }

    /**
     * A constant hash stays consistent with equals whichever fields equals compares, because equal
     * objects always share it.
     */
    override fun hashCode(): Int = 0
}
