package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName
import unnamed.StringUtils2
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

    override fun getExchangeCode() = StringUtils2.buildExchangeCode(baseCurrency, quoteCurrency)

    override fun getType() = MarketExchangeType.SPOT

    /**
     * Volume times last price, e.g. volume 2 at price 150 gives 300.
     */
    override fun getVolumeValue(): BigDecimal {
        return (volume * price)
    }

    override fun getBaseCurrencyName(): String {
        return baseCurrency
    }

    /**
     * Two spot exchanges are equal when base and quote match. Price, volume and the other ticker
     * fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is STMarketExchange) return this === other
        return baseCurrency == other.baseCurrency && quoteCurrency == other.quoteCurrency
    }
}
