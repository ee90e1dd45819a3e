package zendesk.guidekit.android.internal.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One brand of the help center for a channel: its channel, its help center subdomain and the host mapped to it,
 * if any.
 */
@Serializable
internal data class BrandDto(
    @SerialName("channel_id")
    val channelId: String,
    val subdomain: String,
    @SerialName("host_mapping")
    val hostMapping: String? = null,
)
