/*
 * Parses a list of pending deposits together with a total count from a parsed map.
 */
package com.taldaria.wazirx.models

class TravelRulePendingDepositsResponse(val deposits: List<Deposit>, val totalCount: Int) {

    companion object {
        fun init(attributes: Map<String, Any>?): TravelRulePendingDepositsResponse? {
            // The count is required and may be any Number, so 3.0 becomes 3; deposits that
            // Deposit.init rejects are skipped without notice.
            val totalCount = (attributes?.get("totalCount") as? Number)?.toInt() ?: return null
            val deposits = mutableListOf<Deposit>()
            (attributes["deposits"] as? List<Map<String, Any>>)?.forEach {
                val deposit = Deposit.init(it)
                if (deposit != null) {
                    deposits.add(deposit)
                }
            }
            return TravelRulePendingDepositsResponse(deposits, totalCount)
        }
    }
}
