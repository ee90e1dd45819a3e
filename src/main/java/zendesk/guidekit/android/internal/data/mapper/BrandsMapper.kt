/*
 * Maps a brand response object to the public Brand, passing its three fields in constructor order.
 */
package zendesk.guidekit.android.internal.data.mapper

import zendesk.guidekit.android.internal.rest.model.BrandDto
import zendesk.guidekit.android.model.Brand

internal fun BrandDto.toBrand(): Brand {
    return Brand(
        this.channelId,
        this.subdomain,
        this.hostMapping,
    )
}
