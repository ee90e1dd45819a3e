package unnamed

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The open-orders endpoint of the trading API (signed query), answering with the raw JSON body. */
interface OpenOrdersService {
    @GET
    fun fetch(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<String>
}
