/*
 * Each call takes the full URL through @Url, so no base-URL path is added, and each call is typed
 * Call<String>. Callers pick a method by how their parameters travel: as query entries (get,
 * head), as a raw String or FormBody body (post, patch, postBody), as form fields (put, postForm),
 * or as multipart parts (upload, uploadList, patchMultipart).
 */
package unnamed

import okhttp3.FormBody
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The app's generic API service (built by RetrofitClient): one call per HTTP method ApiRequest
 * supports, to an absolute URL, answering with the raw response body.
 */
interface Service {
    @GET
    fun get(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards Any?>
    ): Call<String>

    @POST
    fun post(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>, @Body body: String): Call<String>

    // The parameters go in the url's query: a multipart body with no part cannot be built, so the call would never go out.
    @HTTP(method = "DELETE")
    fun delete(@Url url: String): Call<String>

    @FormUrlEncoded
    @PUT
    fun put(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @FieldMap formParams: Map<String, @JvmSuppressWildcards Any?>
    ): Call<String>

    @HTTP(method = "HEAD")
    fun head(@Url url: String, @QueryMap formParams: Map<String, @JvmSuppressWildcards Any?>): Call<String>

    @Multipart
    @POST
    fun upload(
        @Url url: String,
        @Part image: MultipartBody.Part?,
        @PartMap partMap: Map<String, @JvmSuppressWildcards Any>
    ): Call<String>

    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @FieldMap formParams: Map<String, @JvmSuppressWildcards Any?>
    ): Call<String>

    @Multipart
    @POST
    fun uploadList(
        @Url url: String,
        @Part parts: List<MultipartBody.Part>,
        @PartMap partMap: Map<String, @JvmSuppressWildcards Any>
    ): Call<String>

    @Multipart
    @PATCH
    fun patchMultipart(
        @Url url: String,
        @Part parts: List<MultipartBody.Part>,
        @PartMap partMap: Map<String, @JvmSuppressWildcards Any>
    ): Call<String>

    @PATCH
    fun patch(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>, @Body body: FormBody): Call<String>

    @POST
    fun postBody(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>, @Body body: FormBody): Call<String>
}
