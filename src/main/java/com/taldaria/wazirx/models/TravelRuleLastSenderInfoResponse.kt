/*
 * Wraps the sender info from the lastSenderInfo entry. Only a null map yields null; a missing or
 * non-map entry still produces a response around an info built from null.
 */
package com.taldaria.wazirx.models

class TravelRuleLastSenderInfoResponse(val lastSenderInfo: TravelRuleLastSenderInfo) {
    companion object {
        fun init(attributes: Map<String, Any?>?): TravelRuleLastSenderInfoResponse? {
            if (attributes == null) {
                return null
            }

            val lastSenderInfoMap = attributes["lastSenderInfo"] as? Map<String, Any?>
            val lastSenderInfo = TravelRuleLastSenderInfo.init(attributes = lastSenderInfoMap)
            return TravelRuleLastSenderInfoResponse(lastSenderInfo)
        }
    }
}
