/*
 * Turns an add-margin result map into an object; balance and locked arrive as strings and become
 * BigDecimal, and they stay zero when absent.
 */
package com.taldaria.wazirx.models.futures

import java.math.BigDecimal

class FuturesAddMarginResponse {
    companion object {
        fun init(attributes: Map<String, Any?>?): FuturesAddMarginResponse? {
            if (attributes == null) return null

            return FuturesAddMarginResponse().apply {
                (attributes["balance"] as? String)?.let { balance = BigDecimal(it) }
                (attributes["locked"] as? String)?.let { locked = BigDecimal(it) }
                (attributes["message"] as? String)?.let { message = it }
            }
        }
    }

    var balance: BigDecimal = BigDecimal.ZERO
    var locked: BigDecimal = BigDecimal.ZERO
    var message: String? = null
}
