/*
 * Serializable set of optional traffic attribution strings plus string extras; absent fields
 * decode as null and extras as empty.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class TrafficSourceEntity(
    val source: String? = null,
    val medium: String? = null,
    val campaignName: String? = null,
    val campaignId: String? = null,
    val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, String> = emptyMap()
)
