/*
 * Holds a versioned declaration text; parsing returns null unless both version and text are
 * strings.
 */
package com.taldaria.wazirx.models

class TravelRuleVerifyDepositDeclaration(
    val version: String,
    val text: String,
) {

    companion object {
        fun init(attributes: Map<String, Any>?): TravelRuleVerifyDepositDeclaration? {
            val version = attributes?.get("version") as? String ?: return null
            val text = attributes["text"] as? String ?: return null
            return TravelRuleVerifyDepositDeclaration(version, text)
        }
    }
}
