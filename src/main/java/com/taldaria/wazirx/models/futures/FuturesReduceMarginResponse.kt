/*
 * Builds a margin-reduction result from a loosely typed attribute map. Balance and locked arrive
 * as decimal strings and stay at zero when absent, message is optional, and a null map yields
 * null.
 */
package com.taldaria.wazirx.models.futures

import java.math.BigDecimal

class FuturesReduceMarginResponse {
    var balance: BigDecimal = BigDecimal.ZERO

    var locked: BigDecimal = BigDecimal.ZERO

    var message: String? = null

    companion object {
        fun init(attributes: Map<String, Any?>?): FuturesReduceMarginResponse? {
            if (attributes == null) return null
            val obj = FuturesReduceMarginResponse()

            (attributes["balance"] as? String)?.apply {
                obj.balance = BigDecimal(this)
            }

            (attributes["locked"] as? String)?.apply {
                obj.locked = BigDecimal(this)
            }

            (attributes["message"] as? String)?.let {
                obj.message = it
            }

            return obj
        }
    }
}
