/*
 * Failure result for the API-cache action; it keeps the base response map and puts the error's
 * code and title under "data" as "code" and "message".
 */
package com.taldaria.wazirx.models.action

import unnamed.ApiError

class GetApiCacheFailureResponse(val error: ApiError) : GetApiCacheResponse() {

    init {
        status = Status.FAILURE.value
    }

    override fun response(): Map<String, Any?>? {
        // If the base map is null, an empty one is used instead, so this never returns null.
        val superResponse = super.response()?.toMutableMap() ?: mutableMapOf()
        val extraPayload = mutableMapOf<String, Any?>()
        extraPayload["code"] = error.code
        extraPayload["message"] = error.title
        superResponse["data"] = extraPayload
        return superResponse
    }
}
