package unnamed

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The shared REST client's service (ApiServiceClient): one call to an absolute URL, answering with
 * the raw response body (see ApiResponseCallback).
 */
interface ApiService {
    /** GET with [params] as the query. */
    @GET
    fun get(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Call<String>

    /** GET with [params] as the query (list requests). */
    @GET
    fun request(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Call<String>

    /** POST of [params] as a JSON body. */
    @POST
    fun post(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): Call<String>

    /** POST of a ready JSON [body] with [headers] (e.g. its Content-Type). */
    @POST
    fun postJson(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: String): Call<String>

    /** Multipart POST of two files and the text [params]. */
    @Multipart
    @POST
    fun upload(@Url url: String, @Part first: MultipartBody.Part?, @Part second: MultipartBody.Part?, @PartMap params: Map<String, @JvmSuppressWildcards Any>): Call<String>

    /** POST of [params] as a form. */
    @FormUrlEncoded
    @POST
    fun postForm(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<String>
}
