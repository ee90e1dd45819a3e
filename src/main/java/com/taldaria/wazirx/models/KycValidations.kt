/*
 * Wraps the apiChecks map of a step's validations and converts it to and from a map holding that
 * single key.
 */
package com.taldaria.wazirx.models

public class KycValidations(
    var apiChecks: Map<String, Any> = mapOf()
) {

    fun toAttributes(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()

        map["apiChecks"] = apiChecks
        return map
    }

    companion object {
        fun init(attributes: Map<String, Any>?): KycValidations? {
            if (attributes == null) {
                return null
            } else {
                val validations = KycValidations()

                (attributes["apiChecks"] as? Map<String, Any>)?.let {
                    validations.apiChecks = it
                }

                return validations
            }

        }
    }
}
