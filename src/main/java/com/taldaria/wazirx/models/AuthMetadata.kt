/*
 * Builds a serializable third-party sign-in record from a loosely typed attribute map, returning
 * null when the map is null or the thirdparty or email string is absent.
 */
package com.taldaria.wazirx.models

import java.io.Serializable

class AuthMetadata(
    val thirdparty: String,
    val email: String,
    val name: String?
) : Serializable {

    companion object {
        /**
         * The name entry is optional and is null when it is missing or not a string.
         */
        fun init(attributes: Map<String, Any>?): AuthMetadata? {
            attributes ?: return null
            return AuthMetadata(
                thirdparty = attributes["thirdparty"] as? String ?: return null,
                email = attributes["email"] as? String ?: return null,
                name = attributes["name"] as? String
            )
        }
    }
}
