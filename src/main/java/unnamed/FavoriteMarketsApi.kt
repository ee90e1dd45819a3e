package unnamed

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Url

/** The favourite markets endpoints: a market ("market", "marketType") is added or removed. */
interface FavoriteMarketsApi {
    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<String>

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    fun delete(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<String>
}
