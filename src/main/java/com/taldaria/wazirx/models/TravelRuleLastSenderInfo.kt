/*
 * Builds a TravelRuleLastSenderInfo from an attribute map and never returns null. A null map is
 * replaced with EmptyHeaders.EMPTY, and each string field becomes null when its key is missing or
 * holds a non-string. The nested senderDetails map is handed to TravelRuleSenderDetails.init.
 */
package com.taldaria.wazirx.models

import unnamed.EmptyHeaders

class TravelRuleLastSenderInfo(
    val sourceType: String?,
    val sourceName: String?,
    val ownershipType: String?,
    val senderType: String?,
    val senderDetails: TravelRuleSenderDetails?,
) {
    companion object {
        fun init(attributes: Map<String, Any?>?): TravelRuleLastSenderInfo {
            val attributes = attributes ?: EmptyHeaders.EMPTY
            val safeValueForString = { key: String ->
                attributes[key] as? String
            }

            // A missing or non-map value passes null to that init.
            val senderDetailsMap = attributes["senderDetails"] as? Map<String, Any?>

            return TravelRuleLastSenderInfo(
                sourceType = safeValueForString("sourceType"),
                sourceName = safeValueForString("sourceName"),
                ownershipType = safeValueForString("ownershipType"),
                senderType = safeValueForString("senderType"),
                senderDetails = TravelRuleSenderDetails.init(senderDetailsMap)
            )
        }
    }
}
