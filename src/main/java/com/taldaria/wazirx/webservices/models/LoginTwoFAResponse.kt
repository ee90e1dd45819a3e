/*
 * Result of a 2FA login step, which fromMap parses into auth, resetPassword and
 * thirdpartyAssetTransfer.
 */
package com.taldaria.wazirx.webservices.models

import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.ResetPasswordRequest
import com.taldaria.wazirx.models.ThirdpartyAssetTransfer

class LoginTwoFAResponse {
    var auth: Auth? = null
    var resetPassword: ResetPasswordRequest? = null
    var thirdpartyAssetTransfer: ThirdpartyAssetTransfer? = null

    companion object {
        /**
         * Null for a null map. "auth" and "resetPassword" are parsed only when their values are
         * maps; a missing or non-map value leaves that field null.
         */
        fun fromMap(jsonMap: HashMap<String, Any>?): LoginTwoFAResponse? {
            if (jsonMap == null) {
                return null
            }
            val wrappedObject = LoginTwoFAResponse()
            var auth: Auth? = null
            val innerJSON = jsonMap["auth"]
            if (innerJSON is Map<*, *>) {
                auth = Auth.init(innerJSON as Map<String, Any>)
            }
            if (auth != null) {
                wrappedObject.auth = auth
            }
            var resetPassword: ResetPasswordRequest? = null
            val innerJSON2 = jsonMap["resetPassword"]
            if (innerJSON2 is Map<*, *>) {
                resetPassword = ResetPasswordRequest.init(innerJSON2 as Map<String, Any>)
            }
            if (resetPassword != null) {
                wrappedObject.resetPassword = resetPassword
            }
            // ThirdpartyAssetTransfer.init is given the whole top-level map rather than a nested
            // entry; a null result leaves the field null.
            val thirdpartyAssetTransfer = ThirdpartyAssetTransfer.init(jsonMap)
            if (thirdpartyAssetTransfer != null) {
                wrappedObject.thirdpartyAssetTransfer = thirdpartyAssetTransfer
            }
            return wrappedObject
        }
    }
}
