package unnamed

import kotlinx.serialization.Serializable

/**
 * Serializable view event record; properties with defaults may be missing from decoded input and
 * become null.
 */
@Serializable
data class ViewInfo(
    val eventAction: String,
    val eventAttributes: String? = null,
    val eventCustomAttributes: String? = null,
    val eventGTime: String,
    val eventLTime: String,
    val nonInteractiveEvent: Int? = null,
    val isPortfolioAttr: Boolean? = null
)
