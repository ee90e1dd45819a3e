/*
 * Base for HTTP requests that turn a method and URL into a Retrofit call, refuse to run while the
 * security config is blocked or flagged, and answer GETs from a per-path cache. execute builds the
 * call and derives a cache key with buildSignature. It may evict that key, then either answers a
 * GET from readFromCache or runs the call on a one-shot Timer through ScanResultTask with an
 * ApiCallCallback. createCacheEntry yields a policy only for URL paths that apiConfig gives a
 * cache duration, so the cache helpers do nothing for other paths. url must be set to an absolute
 * URL before execute, since each step parses it with java.net.URL to get the path.
 */
package unnamed

import com.taldaria.wazirx.R
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask
import kotlin.jvm.internal.Ref
import okhttp3.FormBody
import okhttp3.MultipartBody
import retrofit2.Call

/**
 * tag is passed to the security-block popup as its imageUrl.
 */
public abstract class ApiRequest(public var tag: String?) {
    // Fields for the Java requests that assign them directly; the accessors below serve the
    // ones that call setMethod/setUrl.
    @JvmField
    public var method: HttpMethod = HttpMethod.GET
    @JvmField
    public var url: String = ""

    public fun getMethod(): HttpMethod = method
    public fun setMethod(value: HttpMethod) { method = value }
    public fun getUrl(): String = url
    public fun setUrl(value: String) { url = value }
    /**
     * Each lazy obtains a service from RetrofitClient on first access; getService reads only
     * serviceLazy.
     */
    public val serviceLazy: Lazy<Service> = lazy {
        RetrofitClient.getService()
    }
    public val secondaryServiceLazy: Lazy<Service> = lazy {
        RetrofitClient.getService()
    }

    /**
     * Returns null only when the security check blocks, after onError gets the popup with false.
     * Otherwise it returns the built call, whether it was answered from cache or scheduled.
     */
    @JvmOverloads
    public fun execute(
        delaySeconds: Long = 0L,
        forceRefresh: Boolean = false,
        headers: HashMap<String, Any> = hashMapOf(),
        queryParams: LinkedHashMap<String, Any?> = linkedMapOf(),
        body: String = "",
        formParams: LinkedHashMap<String, Any?> = linkedMapOf(),
        patchBody: FormBody? = null,
        image: MultipartBody.Part? = null,
        parts: List<MultipartBody.Part> = arrayListOf(),
        partMap: MutableMap<String, Any> = hashMapOf(),
        onResponse: (String) -> Unit,
        onError: ((PopupState, Boolean) -> Unit)?
    ): Call<String>? {
        var MaxUrlLoadingErrorViewPoolSize = AppSessionManager.lazyHolder
        val serviceLocator = ServiceLocator.getInstance()
        val signature = serviceLocator.getSecurityConfig()

        // The match is on the exact URL path: a query string does not prevent it, but a trailing
        // slash does.
        if ((signature.isBlocked || signature.isFlagged) &&
            !ignoredPaths.contains(URL(url).path)
        ) {
            val errorMessage = ServiceLocator.getInstance().getSecurityConfig().getReason()
            val appContext = AppContextProvider.getInstance().getApplicationContext()
            val localizedErrorMessage = appContext.getString(R.string.security_check_block_title)
            val popupState = PopupState().apply {
                message = errorMessage
                title = localizedErrorMessage
                imageUrl = tag
            }
            onError?.invoke(popupState, false)
            return null
        }
        // The call is built before the cache check, so a cache hit returns it without scheduling
        // it. DELETE sends neither headers nor params, and HEAD sends formParams rather than
        // queryParams.
        val service = when (method) {
            HttpMethod.GET -> getService().get(url, headers, queryParams)
            HttpMethod.POST -> getService().post(url, headers, body)
            HttpMethod.DELETE -> getService().delete(url)
            HttpMethod.PUT -> getService().put(url, headers, formParams)
            HttpMethod.HEAD -> getService().head(url, formParams)
            HttpMethod.UPLOAD -> getService().upload(url, image, partMap)
            HttpMethod.POST_FORM, HttpMethod.POST_FORM_URL_ENCODED -> getService().postForm(url, headers, formParams)
            // A built form (repeated keys such as depositIds[]) goes as it is.
            HttpMethod.POST_FORM_BODY -> if (patchBody != null) getService().postBody(url, headers, patchBody) else getService().postForm(url, headers, formParams)
            HttpMethod.UPLOAD_LIST -> getService().uploadList(url, parts, partMap)
            // PATCH needs a non-null patchBody, otherwise !! throws before any request is made.
            HttpMethod.PATCH -> getService().patch(url, headers, patchBody!!)
            HttpMethod.PATCH_MULTIPART_MULTIPLE_FILES -> getService().patchMultipart(url, parts, partMap)
            else -> getService().get(url, headers, queryParams)
        }

        // The cache key comes from the method, the URL path and the queryParams only.
        val cacheKey = buildSignature(queryParams)

        // removeFromCache does nothing when the path has no cache duration.
        if (forceRefresh) {
            removeFromCache(cacheKey)
        }

        // The callback gets the cache policy for the same key the read uses, or null when the path
        // has no duration.
        val requestInfo = ApiCallCallback(
            url,
            createCacheEntry(cacheKey),
            onResponse,
            onError
        )

        when (method) {
            HttpMethod.GET -> {
                // Only a non-empty cached string counts as a hit. onResponse then runs on the
                // caller's thread and nothing is scheduled.
                readFromCache(cacheKey, false)?.takeIf { it.isNotEmpty() }?.let {
                    onResponse(it)
                    return service
                }
                // delaySeconds is a delay in seconds, so 2 gives a delay of 2000 ms. Each call
                // starts its own Timer, which is cancelled once the task has run.
                scheduleOnce(ScanResultTask(service, requestInfo, 0), delaySeconds * 1000L)
            }
            HttpMethod.POST, HttpMethod.UPLOAD, HttpMethod.PUT, HttpMethod.DELETE, HttpMethod.POST_FORM,
            HttpMethod.POST_FORM_BODY, HttpMethod.POST_FORM_URL_ENCODED,
            HttpMethod.HEAD, HttpMethod.UPLOAD_LIST, HttpMethod.PATCH, HttpMethod.PATCH_MULTIPART_MULTIPLE_FILES -> {
                // Non-GET methods never read the cache and use ScanResultTask mode 1, with the
                // same delay.
                scheduleOnce(ScanResultTask(service, requestInfo, 1), delaySeconds * 1000L)
            }
            else -> {}
        }

        return service
    }
    /**
     * Returns null when the path has no cache policy; otherwise it returns whatever
     * CacheFileResolver has put into the shared ObjectRef by the time launch returns.
     */
    public fun readFromCache(message: String, verbose: Boolean): String? {
        val cacheEntry = createCacheEntry(message) ?: return null
        var empty = Ref.ObjectRef<String>()
        CoroutineLauncher.launch(
            api = CacheFileResolver(
                empty,
                cacheEntry,
                verbose,
                null
            )
        )
        return empty.element
    }

    /**
     * Looks up the URL path in apiConfig.apiCacheDurations; a path mapped to 300 gives
     * ApiCachePolicy(value, 300), and an unlisted path gives null.
     */
    public open fun createCacheEntry(value: String): ApiCachePolicy? {
        val requestUrl = URL(this.url).path
        var requestEntryPool = AppSessionManager.lazyHolder
        val apiCacheRegistry = ServiceLocator.getInstance()
        val MaxUrlLoadingErrorViewPoolSize = apiCacheRegistry.apiConfig
        val apiCacheDurations = MaxUrlLoadingErrorViewPoolSize.apiCacheDurations.get(requestUrl)
        return apiCacheDurations?.let {
            ApiCachePolicy(value, it.toInt())
        }
    }

    /**
     * Returns true once removal is launched, not once it has finished, and false when the path has
     * no cache policy.
     */
    public fun removeFromCache(key: String): Boolean {
        val cacheEntry = createCacheEntry(key) ?: return false
        CoroutineLauncher.launch(
            api = ApiCacheEntryRemoval(cacheEntry).block
        )
        return true
    }

    /**
     * Drops timestamp and signature so requests that differ only in those share a key, and keeps
     * the map's order. For path /a and queryParams {coin=btc, timestamp=1}, concatThree gets the
     * method value, /a and coin=btc. Two kept params join as k1=v1|k2=v2, and a null value is
     * written as null.
     */
    public open fun buildSignature(headersMap: LinkedHashMap<String, Any?>?): String {
        val filteredParams = mutableListOf<String>()
        headersMap?.forEach { (key, value) ->
            if (key != "timestamp" && key != "signature") {
                filteredParams.add("$key=$value")
            }
        }
        val requestPath = URL(this.url).path
        val fingerprintInput = filteredParams.joinToString("|")
        val finalSignature = GeneralUtils.concatThree(method.value, requestPath, fingerprintInput)
        return finalSignature
    }

    public fun getService(): Service = serviceLazy.value

    /**
     * Each call gets its own Timer thread; cancelling it in finally ends that thread even when the
     * task throws.
     */
    private fun scheduleOnce(task: TimerTask, delayMs: Long) {
        val timer = Timer()
        timer.schedule(timerTask {
            try {
                task.run()
            } finally {
                timer.cancel()
            }
        }, delayMs)
    }

    public companion object {
        /**
         * Java callers' form of execute with default arguments: bit i of [defaults] set means
         * argument i (delaySeconds, forceRefresh, headers, queryParams, body, formParams,
         * patchBody, image, parts, partMap) takes its default.
         */
        @JvmStatic
        public fun execute(
            request: ApiRequest, delaySeconds: Long, forceRefresh: Boolean, headers: HashMap<String, Any>?,
            queryParams: LinkedHashMap<String, Any?>?, body: String?, formParams: LinkedHashMap<String, Any?>?,
            patchBody: FormBody?, image: MultipartBody.Part?, parts: List<MultipartBody.Part>?,
            partMap: MutableMap<String, Any>?, onResponse: (String) -> Unit,
            onError: ((PopupState, Boolean) -> Unit)?, defaults: Int
        ): Call<String>? {
            // given(i) is true when bit i is clear. For defaults 0b101, delaySeconds and headers
            // take their defaults while forceRefresh is passed through.
            fun given(bit: Int) = defaults and (1 shl bit) == 0
            // A null collection or body also falls back to its default even when its bit is clear;
            // patchBody and image just stay null.
            return request.execute(
                if (given(0)) delaySeconds else 0L,
                if (given(1)) forceRefresh else false,
                if (given(2) && headers != null) headers else hashMapOf(),
                if (given(3) && queryParams != null) queryParams else linkedMapOf(),
                if (given(4) && body != null) body else "",
                if (given(5) && formParams != null) formParams else linkedMapOf(),
                if (given(6)) patchBody else null,
                if (given(7)) image else null,
                if (given(8) && parts != null) parts else arrayListOf(),
                if (given(9) && partMap != null) partMap else hashMapOf(),
                onResponse,
                onError
            )
        }

        /**
         * execute lets these paths through even when the security config is blocked or flagged.
         * They are compared with URL.path, so entries hold paths only.
         */
        public val ignoredPaths: Array<String> = arrayOf(
            "/api/v1.0/logout",
        )
    }
}
