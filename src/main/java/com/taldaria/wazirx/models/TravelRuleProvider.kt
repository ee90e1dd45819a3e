/*
 * Holds one exchange or wallet entry, made of a name, an optional icon and a text flag.
 */
package com.taldaria.wazirx.models

class TravelRuleProvider(
    val icon: String?,
    val name: String,
    val allowText: Boolean = false,
) {

    companion object {
        /**
         * The name is required; a missing icon stays null, and a missing allowText becomes false.
         */
        fun init(attributes: Map<String, Any?>?): TravelRuleProvider? {
            attributes ?: return null
            val name = attributes["name"] as? String ?: return null
            val icon = attributes["icon"] as? String
            val allowText = attributes["allowText"] as? Boolean ?: false
            return TravelRuleProvider(icon, name, allowText)
        }
    }
}
