package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The API client's network interceptor: the app's cache markers ("Cache-Allowed",
 * "Cache-Max-Age") are taken off the request sent to the server, and the answer to a request
 * marked "Cache-Allowed: enabled" with a max age is stored in the HTTP cache for that many
 * seconds.
 */
class NetworkCallInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cacheAllowed = request.header(AppInterceptor.CACHE_ALLOWED) == "enabled"
        val maxAge = request.header(AppInterceptor.CACHE_MAX_AGE)?.toIntOrNull()
        val response = chain.proceed(
            request.newBuilder()
                .removeHeader(AppInterceptor.CACHE_ALLOWED)
                .removeHeader(AppInterceptor.CACHE_MAX_AGE)
                .build()
        )
        if (cacheAllowed && maxAge != null && response.isSuccessful) {
            return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        }
        return response
    }
}
