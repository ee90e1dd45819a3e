/*
 * Holds optional source, medium, campaign, URL, content and term strings plus an extras map; every
 * property defaults to null.
 */
package unnamed

@SerializeWith
data class BatchSource(
    val source: String? = null,
    val medium: String? = null,
    val campaignName: String? = null,
    val campaignId: String? = null,
    val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<@Contextual Any?, @Contextual Any?>? = null,
) {

    companion object
}
