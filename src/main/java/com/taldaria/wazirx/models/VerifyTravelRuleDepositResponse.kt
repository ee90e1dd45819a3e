/*
 * Builds a travel-rule deposit verification result from a parsed map. credited, title and message
 * are required, so one missing or mistyped key makes init return null.
 */
package com.taldaria.wazirx.models

class VerifyTravelRuleDepositResponse(
    val credited: Boolean,
    val depositIds: List<Long>,
    val title: String,
    val message: String
) {
    companion object {
        fun init(attributes: Map<String, Any?>?): VerifyTravelRuleDepositResponse? {
            val msgTxt = attributes
            msgTxt?.let {
                val credited = it["credited"] as? Boolean ?: return null
                val title = it["title"] as? String ?: return null
                val message = it["message"] as? String ?: return null
                // Any Number is accepted and converted, so 3.0 becomes 3; a missing or mistyped
                // list becomes empty.
                val depositIds = (it["depositIds"] as? List<Number>)?.map { df -> df.toLong() } ?: listOf()

                return VerifyTravelRuleDepositResponse(credited, depositIds, title, message)
            }

            return null
        }
    }
}
