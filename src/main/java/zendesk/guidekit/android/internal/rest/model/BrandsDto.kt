/*
 * Serializable wrapper for the brands response, holding its brand list.
 */
package zendesk.guidekit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class BrandsDto(
    val brands: List<BrandDto>,
)
