package unnamed

import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.Date

/**
 * Removes one API response from the disk cache (the cache-removal role of MultiCaseCoroutine,
 * case 0); ApiRequest.removeFromCache launches [block].
 */
class ApiCacheEntryRemoval(private val payload: ApiCachePolicy) {

    val block: suspend CoroutineScope.() -> Unit = { remove() }

    /** True when a cached file for the policy's key existed and was deleted. */
    fun remove(): Boolean {
                val cacheKey = payload.key
                AppPreferenceStore.putString(
                    "WazirX_Single_API_Cache_Burst_Date",
                    Date().time.toString()
                )
                val fileName = ResponseCache.fileNameFor(cacheKey)
                var isDeleted = false
                fileName?.let {
                    val file = File(ResponseCache.cacheDir, it)
                    if (file.exists()) {
                        isDeleted = file.delete()
                    }
                }
                return isDeleted
    }
}
