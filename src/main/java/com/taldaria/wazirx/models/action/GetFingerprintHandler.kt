/*
 * Runs the fingerprint action. It takes the fingerprint client from AnalyticsHolder and asks it
 * for a request id using the action's retry count. It completes with a success that carries the
 * id, or with a failure whose code is 0.
 */
package com.taldaria.wazirx.models.action

import unnamed.AnalyticsHolder
import com.taldaria.wazirx.models.action.GetFingerprintResponse.GetFingerprintFailureResponse
import com.taldaria.wazirx.models.action.GetFingerprintResponse.GetFingerprintSuccessResponse
import unnamed.ApiError
import unnamed.FingerprintClient

class GetFingerprintHandler : BaseActionHandler<GetFingerprintAction, GetFingerprintResponse>() {

    private fun errorResponse(): GetFingerprintFailureResponse {
        val error = ApiError()
        error.code = 0
        error.title = "Unable to capture Fingerprint"
        return GetFingerprintFailureResponse(error)
    }

    private fun successResponse(requestId: String): GetFingerprintSuccessResponse {
        return GetFingerprintSuccessResponse(requestId)
    }

    override fun performAction() {
        // A missing holder or a missing client gives null, and the action then fails at once
        // without making any request.
        val deviceInfo = AnalyticsHolder.instance?.fingerprintClient as FingerprintClient?

        if (deviceInfo == null) {
            completedAction(true, errorResponse())
            return
        }

        // Completion happens inside the callback, on whatever thread the client uses. A null id
        // becomes the code-0 failure.
        deviceInfo.requestFingerprint(action.retryCount) { requestId ->
            if (requestId != null) {
                completedAction(true, successResponse(requestId))
            } else {
                completedAction(true, errorResponse())
            }
        }
    }
}
