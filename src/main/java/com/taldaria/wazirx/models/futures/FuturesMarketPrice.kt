/*
 * Builds futures price snapshots from two map shapes, one with long keys and one with one-letter
 * socket keys. Each companion factory returns null when the map is null or its symbol value is not
 * a String. Price strings go through DateParser.parseDecimal, and a missing or unparsable value
 * leaves the zero default. The funding rate is stored both raw and as a percentage, and one
 * private setter keeps the two in step.
 */
package com.taldaria.wazirx.models.futures

import java.math.BigDecimal
import unnamed.DateParser

class FuturesMarketPrice(val exchange: String) {
    var marketPrice: BigDecimal = BigDecimal.ZERO
    var settlePrice: BigDecimal = BigDecimal.ZERO
    var indexPrice: BigDecimal = BigDecimal.ZERO
    private var fundingRate: BigDecimal = BigDecimal.ZERO
    var fundingRatePercentage: BigDecimal = BigDecimal.ZERO
        private set
    /**
     * Every write to the rate goes through here, so the percentage always equals rate times 100;
     * for example, 0.0001 gives 0.0100.
     */
    private fun setFundingRate(value: BigDecimal) {
        fundingRate = value
        fundingRatePercentage = value.multiply(BigDecimal("100"))
    }
    /**
     * Only a Number in the map replaces this value, so otherwise it stays 0.
     */
    var nextFundingTime: Long? = 0

    companion object {
        fun init(attributes: Map<String, Any>?): FuturesMarketPrice? {
            if (attributes == null) return null
            val exchange = attributes["symbol"] as? String ?: return null
            // The map's fundingRatePercentage is divided by 100 before the setter multiplies it
            // back, so "0.05" becomes rate 0.0005 and percentage 0.0500. Dividing by 100 always
            // gives a terminating decimal, so this divide cannot throw.
            return FuturesMarketPrice(exchange).apply {
                (attributes["marketPrice"] as? String)?.let { marketPrice = DateParser.parseDecimal(it) ?: marketPrice }
                (attributes["settlePrice"] as? String)?.let { settlePrice = DateParser.parseDecimal(it) ?: settlePrice }
                (attributes["indexPrice"] as? String)?.let { indexPrice = DateParser.parseDecimal(it) ?: indexPrice }
                (attributes["fundingRatePercentage"] as? String)?.let { DateParser.parseDecimal(it)?.let { rate -> setFundingRate(rate.divide(BigDecimal("100"))) } }
                (attributes["nextFundingTime"] as? Number)?.let { nextFundingTime = it.toLong() }
            }
        }

        // Initialize from WebSocket data
        fun initWithSocketData(attributes: Map<String, Any>?): FuturesMarketPrice? {
            if (attributes == null) return null
            val exchange = attributes["s"] as? String ?: return null
            // Here "r" is already a raw rate, so it goes to the setter without scaling.
            return FuturesMarketPrice(exchange).apply {
                (attributes["p"] as? String)?.let { marketPrice = DateParser.parseDecimal(it) ?: marketPrice }
                (attributes["P"] as? String)?.let { settlePrice = DateParser.parseDecimal(it) ?: settlePrice }
                (attributes["i"] as? String)?.let { indexPrice = DateParser.parseDecimal(it) ?: indexPrice }
                (attributes["r"] as? String)?.let { DateParser.parseDecimal(it)?.let { rate -> setFundingRate(rate) } }
                (attributes["T"] as? Number)?.let { nextFundingTime = it.toLong() }
            }
        }
    }
}
