/*
 * Holds one currency's all-time and one-day average buy prices and its balance, parsed from a map.
 * Invested, change, changePercent and isUpdating start at zero, null or false.
 */
package com.taldaria.wazirx.models

import java.math.BigDecimal

class PnLBuyPrice(val currency: String) {

    var quoteCurrency: String? = null
    var allTimeBuyPrice: BigDecimal? = null
    var oneDayBuyPrice: BigDecimal? = null
    var balance: BigDecimal? = null

    var invested: BigDecimal = BigDecimal.ZERO
    var isUpdating: Boolean = false
    var changePercent: String? = null
    var change: BigDecimal = BigDecimal.ZERO

    companion object {
        /**
         * Returns null for a null map or a missing or non-String currency. Other keys are set only
         * when present as Strings. A malformed number makes BigDecimal throw
         * NumberFormatException.
         */
        fun init(map: Map<String, Any>?): PnLBuyPrice? {
            map ?: return null

            val data = PnLBuyPrice(map["currency"] as? String ?: return null)
            data.apply {
                (map["quoteCurrency"] as? String)?.let { quoteCurrency = it }
                (map["avgBuyPrice"] as? String)?.let { allTimeBuyPrice = BigDecimal(it) }
                (map["dayAvgBuyPrice"] as? String)?.let { oneDayBuyPrice = BigDecimal(it) }
                (map["balance"] as? String)?.let { balance = BigDecimal(it) }
            }
            return data
        }
    }
}
