/*
 * Builds travel-rule metadata from a parsed map by handing its two nested maps to the options
 * parser and the declaration parser.
 */
package com.taldaria.wazirx.models

class TravelRuleMetadata(
    val options: TravelRuleOptions,
    val verifyDepositDeclaration: TravelRuleVerifyDepositDeclaration,
) {

    companion object {
        /**
         * Returns null if either nested map is absent, is not a map, or is rejected by its own
         * parser, so a partial object is never built.
         */
        fun init(attributes: Map<String, Any>?): TravelRuleMetadata? {
            val optionsAttributes = attributes?.get("options") as? Map<String, Any> ?: return null
            val options = TravelRuleOptions.init(optionsAttributes) ?: return null
            val declarationAttributes =
                attributes["verifyDepositDeclaration"] as? Map<String, Any> ?: return null
            val verifyDepositDeclaration =
                TravelRuleVerifyDepositDeclaration.init(declarationAttributes) ?: return null
            return TravelRuleMetadata(options, verifyDepositDeclaration)
        }
    }
}
