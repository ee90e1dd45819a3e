package unnamed

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The third-party asset transfer endpoints: a transfer ("currency", "amount") is started. */
interface AssetTransferApi {
    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<String>
}
