/*
 * Result types for the fingerprint action. The abstract base takes the status string in its
 * constructor and copies the base map. The nested failure and success classes pass their own
 * status. Under "data" they put either the error's code and message, or the fingerprintRequestId.
 */
package com.taldaria.wazirx.models.action

import unnamed.ApiError

abstract class GetFingerprintResponse : BaseActionResponse {

    constructor(status: String) : super() {
        this.status = status
    }

    override fun response(): Map<String, Any?>? {
        // Returns a mutable copy, or null when the base map is null; both subclasses then fall
        // back to an empty map.
        return super.response()?.toMutableMap()
    }

    class GetFingerprintFailureResponse(val error: ApiError) : GetFingerprintResponse(BaseActionResponse.Status.FAILURE.value) {

        override fun response(): Map<String, Any?>? {
            val superResponse = super.response()?.toMutableMap() ?: mutableMapOf()
            val extraPayload = mutableMapOf<String, Any?>()
            extraPayload["code"] = error.code
            extraPayload["message"] = error.title
            superResponse["data"] = extraPayload
            return superResponse
        }
    }

    class GetFingerprintSuccessResponse(val fingerprintRequestId: String) : GetFingerprintResponse(BaseActionResponse.Status.SUCCESS.value) {

        override fun response(): Map<String, Any?>? {
            val superResponse = super.response()?.toMutableMap() ?: mutableMapOf()
            val extraPayload = mutableMapOf<String, Any>()
            extraPayload["fingerprintRequestId"] = fingerprintRequestId
            superResponse["data"] = extraPayload
            return superResponse
        }
    }
}
