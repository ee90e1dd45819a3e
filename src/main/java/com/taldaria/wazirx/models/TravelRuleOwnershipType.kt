/*
 * Two ownership kinds, self or third party, each with a string value.
 */
package com.taldaria.wazirx.models

enum class TravelRuleOwnershipType(val value: String) {
    SELF("self"),
    THIRD_PARTY("third_party")
}
