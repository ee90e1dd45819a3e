package unnamed

import com.taldaria.wazirx.R
import java.net.URL
import java.util.Timer
import kotlin.jvm.internal.Ref
import okhttp3.FormBody
import okhttp3.MultipartBody

/**
 * Each call to execute builds one call, answers from cache or schedules it, and reports the result
 * through onResponse or onFailure. url must be an absolute URL, because java.net.URL throws on
 * anything else.
 */
public abstract class ApiRequest(public var tag: String) {
    public var method: HttpMethod = HttpMethod.GET
    public var url: String = ""
    public val serviceLazy: Lazy<Service> = lazy {
        RetrofitClient.getService()
    }
    public val secondaryServiceLazy: Lazy<Service> = lazy {
        RetrofitClient.getService()
    }

    public fun execute(
        discountRate: Long = 0L,
        isCallAgain:Boolean = false,
        subTotal: HashMap<String, Any> = hashMapOf(),
        parameters: LinkedHashMap<String, Any?> = linkedMapOf(),
        rawBody: String = "",
        FormHeader:LinkedHashMap<String, Any?> = linkedMapOf(),
        sign:FormBody? = null,
        images:MultipartBody.Part? = null,
        imagesList:List<MultipartBody.Part> = arrayListOf(),
        map: MutableMap<String, Any> = hashMapOf(),
        onResponse: (String) -> Unit,
        onFailure: ((PopupState, Boolean) -> Unit)?
    ): ResultCallback2<String>? {
        var MaxUrlLoadingErrorViewPoolSize = UserSessionManager2.lazyHolder
        val serviceLocator = ServiceLocator.getInstance()
        val signature = serviceLocator.getSecurityConfig()

        // When the security config is blocked or flagged, only paths in ignoredPaths still go out.
        if ((signature.isBlocked || signature.isFlagged) &&
            !ignoredPaths.contains(URL(url).path)
        ) {
            val errorMessage = ServiceLocator.getInstance().getSecurityConfig().getReason()
            val appContext = AppContextProvider.getInstance().getApplicationContext()
            val localizedErrorMessage = appContext.getString(R.string.security_check_block_title)
            val popupState = PopupState().apply {
                message = localizedErrorMessage
                title = errorMessage
                imageUrl = tag
            }
            // No call is built in this case, so the caller gets null back.
            onFailure?.invoke(popupState, false)
            return null
        }
        val service = when (method) {
            HttpMethod.GET -> getService().get(url, subTotal, parameters)
            HttpMethod.POST -> getService().post(url, subTotal, rawBody)
            HttpMethod.DELETE -> getService().delete(url, imagesList)
            HttpMethod.PUT -> getService().put(url, subTotal, FormHeader)
            HttpMethod.HEAD -> getService().head(url, FormHeader)
            HttpMethod.UPLOAD -> getService().upload(url, images, map)
            HttpMethod.POST_FORM -> getService().postForm(url, subTotal, FormHeader)
            HttpMethod.UPLOAD_LIST -> getService().uploadList(url, imagesList, map)
            // PATCH needs a non-null sign, otherwise !! throws before any request is made.
            HttpMethod.PATCH -> getService().patch(url, subTotal, sign!!)
            else -> getService().get(url, subTotal, parameters)
        }

        // The cache key comes from the method, the URL path and the parameters only.
        val body = buildSignature(parameters)

        // Dropping the cached entry first keeps a repeated GET from being answered with the old
        // response.
        if (isCallAgain) {
            removeFromCache(body)
        }

        val requestInfo = TaggedHolder2(
            url,
            createCacheEntry(body),
            SuccessCallback(onResponse),
            ErrorCallback(this, onFailure)
        )

        when (method) {
            HttpMethod.GET -> {
                // A non-empty cached value is passed to onResponse right away, and nothing is
                // scheduled.
                readFromCache(body, false)?.takeIf { it.isNotEmpty() }?.let {
                    onResponse(it)
                    return service
                }
                // discountRate is a delay in seconds, so 2 gives a delay of 2000 ms. Each call
                // starts its own Timer.
                Timer().schedule(ScanResultTask(service, requestInfo, 0), discountRate * 1000L)
            }
            HttpMethod.POST, HttpMethod.UPLOAD, HttpMethod.PUT, HttpMethod.DELETE, HttpMethod.POST_FORM,
            HttpMethod.HEAD, HttpMethod.UPLOAD_LIST, HttpMethod.PATCH -> {
                Timer().schedule(ScanResultTask(service, requestInfo, 1), discountRate * 1000L)
            }
            else -> {}
        }

        return service
    }
    /**
     * Returns null when the path has no cache duration. Otherwise it returns whatever
     * CacheFileResolver has put in the ref by the time launch returns.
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
     * Only paths that have an entry in getApiCacheDurations are cacheable. For any other path this
     * returns null.
     */
    public open fun createCacheEntry(value: String): ApiCachePolicy? {
        val requestUrl = URL(this.url).path
        var requestEntryPool = UserSessionManager2.lazyHolder
        val apiCacheRegistry = ServiceLocator.getInstance()
        val MaxUrlLoadingErrorViewPoolSize = apiCacheRegistry.apiConfig
        val apiCacheDurations = MaxUrlLoadingErrorViewPoolSize.getApiCacheDurations().get(requestUrl)
        return apiCacheDurations?.let {
            ApiCachePolicy(value, it.toInt())
        }
    }

    /**
     * true only means the removal was launched, not that it has finished.
     */
    public fun removeFromCache(key: String): Boolean {
        val cacheEntry = createCacheEntry(key) ?: return false
        CoroutineLauncher.launch(
            api = MultiCaseCoroutine(cacheEntry, null, 0)
        )
        return true
    }

    /**
     * timestamp and signature are left out so they never change the key. With {a=1, timestamp=9,
     * b=2} the fingerprint is "a=1|b=2", in insertion order.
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

    public companion object {
        /**
         * These paths are matched exactly against URL.path and are still sent while the app is
         * blocked or flagged.
         */
        public val ignoredPaths: Array<String> = arrayOf(
            "/api/v1.0/logout",
        )
    }
}
