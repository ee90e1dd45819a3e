package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Reads a cached API response for ApiRequest.readFromCache: the body stored under the policy's
 * key (null when missing or expired) is put in [ref]. Launched undispatched, it completes before
 * launch returns.
 */
class CacheFileResolver(
    private val ref: Ref.ObjectRef<String>,
    private val policy: ApiCachePolicy,
    private val verbose: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ref.element = ResponseCache.readCache(policy.key, verbose)
    }
}
