/*
 * Wraps an optional LoginResponse that fromMap builds from a parsed JSON map.
 */
package com.taldaria.wazirx.webservices.models

class EmailOtpResponse {
    var response: LoginResponse? = null

    companion object {
        fun fromMap(jsonMap: HashMap<String, Any>?): EmailOtpResponse? {
            if (jsonMap == null) {
                return null
            }
            val wrappedObject = EmailOtpResponse()
            val successTitle = jsonMap["successTitle"]
            val successMessage = jsonMap["successMessage"]
            var response: LoginResponse? = null
            val innerJSON = jsonMap["response"]
            // The "response" entry is parsed only when it is a map; any other value, or a null
            // result from LoginResponse.fromMap, leaves response null, and a null input map
            // returns null.
            if (innerJSON is Map<*, *>) {
                response = LoginResponse.fromMap(innerJSON as Map<String, Any>)
            }
            if (response != null) {
                wrappedObject.response = response
            }
            return wrappedObject
        }
    }
}
