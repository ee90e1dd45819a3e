/*
 * Retrofit interface that fetches the brand list for a single channel.
 */
package zendesk.guidekit.android.internal.rest

import retrofit2.http.GET
import retrofit2.http.Query
import zendesk.guidekit.android.internal.rest.model.BrandsDto

internal interface BrandsApi {
    /**
     * The leading slash makes Retrofit drop any base URL path.
     */
    @GET("/embeddable/brands.json")
    suspend fun getBrands(@Query("channel_id") channelId: String): BrandsDto
}
