package unnamed

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The third-party asset transfer endpoints: a transfer ("currency", "amount") is started; the currencies a third party takes are fetched. */
interface AssetTransferApi {
    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Call<String>

    @GET
    fun fetch(@Url url: String, @Query("thirdparty") thirdparty: String): Call<String>
}
