/*
 * Carries up to three login outcomes, auth, twoFA and resetPassword, which fromMap parses from a
 * JSON map; LoginResponseType names the same three keys.
 */
package com.taldaria.wazirx.webservices.models

import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.ResetPasswordRequest
import com.taldaria.wazirx.models.TwoFARequest

import java.io.Serializable

class LoginResponse : Serializable {
    var auth: Auth? = null
    var twoFA: TwoFARequest? = null
    var resetPassword: ResetPasswordRequest? = null

    companion object {
        /**
         * Null only for a null map. The keys "auth", "2fa" and "resetPassword" are each parsed by
         * their model's init when the value is a map, and otherwise the field stays null. A reply
         * holding only "2fa" sets twoFA and leaves auth and resetPassword null.
         */
        fun fromMap(jsonMap: Map<String, Any>?): LoginResponse? {
            if (jsonMap == null) {
                return null
            }
            var wrappedObject: LoginResponse = LoginResponse()
            var auth: Auth? = null
            val innerJSON = jsonMap["auth"]
            if (innerJSON is Map<*, *>) {
                auth = Auth.init(innerJSON as Map<String, Any>)
            }
            if (auth != null) {
                wrappedObject.auth = auth
            }
            var twoFA: TwoFARequest? = null
            val innerJSON2 = jsonMap["2fa"]
            if (innerJSON2 is Map<*, *>) {
                twoFA = TwoFARequest.init(innerJSON2 as Map<String, Any>)
            }
            if (twoFA != null) {
                wrappedObject.twoFA = twoFA
            }
            var resetPassword: ResetPasswordRequest? = null
            val innerJSON3 = jsonMap["resetPassword"]
            if (innerJSON3 is Map<*, *>) {
                resetPassword = ResetPasswordRequest.init(innerJSON3 as Map<String, Any>)
            }
            if (resetPassword != null) {
                wrappedObject.resetPassword = resetPassword
            }
            return wrappedObject
        }
    }
}
