/*
 * Spot ticker for one base and quote currency pair. Gson fills its price and daily figures from
 * one-letter JSON keys, and each of these figures starts at zero.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class STMarketExchange(override val baseCurrency: String, override val quoteCurrency: String) : Exchange() {

    @SerializedName("c")
    override var price: BigDecimal = BigDecimal.ZERO

    @SerializedName("o")
    var open: BigDecimal = BigDecimal.ZERO

    @SerializedName("l")
    var low: BigDecimal = BigDecimal.ZERO

    @SerializedName("h")
    var high: BigDecimal = BigDecimal.ZERO

    @SerializedName("v")
    var volume: BigDecimal = BigDecimal.ZERO

    @SerializedName("t")
    var timestamp: Long = 0

    /**
     * Plain concatenation of the two codes, so btc and inr give btcinr.
     */
    override val exchangeCode: String
        get() = "$baseCurrency$quoteCurrency"

    override val type: MarketExchangeType
        get() = MarketExchangeType.SPOT

    /**
     * Volume times last price, so volume 2 at price 50 gives 100.
     */
    override val volumeValue: BigDecimal
        get() = (volume * price)

    override val baseCurrencyName: String
        get() = baseCurrency

    /**
     * Equality rests only on the two currency codes, so tickers for the same pair with different
     * prices compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is STMarketExchange) return this === other
        return baseCurrency == other.baseCurrency && quoteCurrency == other.quoteCurrency
    }
}
