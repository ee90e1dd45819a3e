/*
 * Success result for the API-cache action; it puts the map of api to cached body under "data".
 * Apis with no cache entry are left out, so the map can be empty.
 */
package com.taldaria.wazirx.models.action

class GetApiCacheSuccessResponse(val apiCache: Map<String, String>) : GetApiCacheResponse() {

    init {
        status = Status.SUCCESS.value
    }

    override fun response(): Map<String, Any?>? {
        val superResponse = super.response()?.toMutableMap() ?: mutableMapOf()
        val extraPayload = HashMap<String, String>()
        apiCache.forEach {
            extraPayload[it.key] = it.value
        }
        superResponse["data"] = extraPayload
        return superResponse
    }
}
