/*
 * Holds the code, title, message and success flag of an email OTP step, built from a parsed JSON
 * map by fromMap.
 */
package com.taldaria.wazirx.webservices.models

class EmailOtpRequest {
    var code: String? = null
    var title: String? = null
    var message: String? = null
    var success = false

    companion object {
        /**
         * Returns null only for a null map. Otherwise each key is copied when its value has the
         * expected type, so a missing or mistyped key keeps the default: null for strings, false
         * for success. Example: {"code": 123, "success": true} gives code null and success true.
         */
        fun fromMap(jsonMap: Map<String, Any>?): EmailOtpRequest? {
            if (jsonMap == null) {
                return null
            }
            var wrappedObject: EmailOtpRequest = EmailOtpRequest()
            var code: String? = null
            val text = jsonMap["code"]
            if (text is String) {
                code = text
            }
            if (code != null) {
                wrappedObject.code = code
            }
            var title: String? = null
            val text2 = jsonMap["title"]
            if (text2 is String) {
                title = text2
            }
            if (title != null) {
                wrappedObject.title = title
            }
            var message: String? = null
            val text3 = jsonMap["message"]
            if (text3 is String) {
                message = text3
            }
            if (message != null) {
                wrappedObject.message = message
            }
            var success: Boolean? = null
            val bool = jsonMap["success"]
            if (bool is Boolean) {
                success = bool
            }
            if (success != null) {
                wrappedObject.success = success
            }
            return wrappedObject
        }
    }
}
