package unnamed

import com.taldaria.wazirx.models.MetadataLink

/**
 * One page of a tips panel: a title, its message, an optional note shown under it and optional
 * links (the stats info dialog offers them when the page is done).
 */
data class InfoTipEntry @JvmOverloads constructor(
    val title: String,
    val message: String,
    val note: String?,
    val links: List<MetadataLink>? = null
)
