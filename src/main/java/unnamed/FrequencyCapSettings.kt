/*
 * Groups optional frequency caps for four trigger kinds and two tag filters; every property
 * defaults to null.
 */
package unnamed

@SerializeWith
data class FrequencyCapSettings(
    val allCampaigns: FrequencyCap? = null,
    val sessionStart: FrequencyCap? = null,
    val screenLoad: FrequencyCap? = null,
    val customEvent: FrequencyCap? = null,
    val allTags: TagFilter? = null,
    val anyTags: TagFilter? = null,
) {

    companion object
}
