/*
 * Holds a password-reset code and an optional reason list, converting to and from an attribute map
 * where the code is required and null reasons are left out.
 */
package com.taldaria.wazirx.models

class ResetPasswordRequest(val code: String, val reasons: List<String>?) {

    fun toAttributes(): Map<String, Any> {
        val map = mutableMapOf<String, Any> ()
        map.put("code", code)
        reasons?.let { map.put("reasons", it) }
        return map
    }

    companion object {
        fun init(attributes: Map<String, Any?>?): ResetPasswordRequest? {
            if (attributes == null) return null
            val code = attributes["code"] as? String ?: return null
            // A reasons value that is not a list is treated as absent.
            val reasons = attributes["reasons"] as? List<String>
            return ResetPasswordRequest(code, reasons)
        }
    }
}
