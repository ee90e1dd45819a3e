package unnamed

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The API client's application interceptor: a request marked "Cache-Allowed: enabled" is, while
 * the device has no network, answered from the HTTP response cache only (504 from OkHttp when
 * nothing is stored); every other request goes out unchanged.
 */
class AppInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(CACHE_ALLOWED) == "enabled" &&
            !ApiRequestUtils.isNetworkConnected(AppContextProvider.getAppContext())
        ) {
            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
        }
        return chain.proceed(request)
    }

    companion object {
        const val CACHE_ALLOWED = "Cache-Allowed"
        const val CACHE_MAX_AGE = "Cache-Max-Age"
    }
}
