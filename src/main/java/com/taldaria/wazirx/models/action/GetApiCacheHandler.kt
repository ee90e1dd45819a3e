/*
 * Serves cached GET responses for the apis named in a GetApiCacheAction. performAction first
 * requires the action's access key to equal the signed-in one. It then reads the cache on a worker
 * thread and completes on the UI thread. cachedResponse builds each cache key.
 */
package com.taldaria.wazirx.models.action

import unnamed.ServiceLocator
import unnamed.ApiError
import unnamed.HttpMethod
import unnamed.ResponseCache
import unnamed.AppSessionManager

class GetApiCacheHandler : BaseActionHandler<GetApiCacheAction, GetApiCacheResponse>() {

    private fun cachedResponse(api: String): String? {
        return try {
            val baseUrl = HttpMethod.GET.value + api
            // cache entries of a logged-in user are keyed with the user's access key
            val accessKey = ServiceLocator.instance.auth?.accessKey
            // Example: api "/a" with access key "k" reads the key made of GET's value followed by
            // "/a_k". A read that throws is treated as a miss.
            ResponseCache.readCache(if (accessKey != null) baseUrl + "_" + accessKey else baseUrl, true)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    override fun performAction() {
        // Two null keys compare equal, so a signed-out caller that sends no key passes this check.
        if (action.accessKey != ServiceLocator.instance.auth?.accessKey) {
            val error = ApiError()
            error.code = 9001
            error.title = "Invalid Access Key"
            completedAction(true, GetApiCacheFailureResponse(error))
            return
        }

        Thread {
            val apiCache = mutableMapOf<String, String>()
            // look up at most 50 apis
            action.apis.take(50).forEach { api ->
                cachedResponse(api)?.let {
                    apiCache[api] = it
                }
            }
            runOnUiThread {
                completedAction(true, GetApiCacheSuccessResponse(apiCache))
            }
        }.start()
    }
}
