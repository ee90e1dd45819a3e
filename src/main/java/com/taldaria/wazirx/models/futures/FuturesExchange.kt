/*
 * Holds a futures market ticker and builds it from two map shapes: a long-keyed map that
 * toAttributes also writes, and a socket payload with single-letter keys. Both factories look up
 * the contract config through the dynamic config service and return null if either currency or the
 * config is missing. Each factory then parses the price fields it finds, leaving absent or
 * unparsable ones at zero, and derives readableVolume and the change percent from last and open.
 * Name, exchange code and the assets that toAttributes writes are read from config, not from the
 * constructor currencies.
 */
package com.taldaria.wazirx.models.futures

import unnamed.toReadableAmount
import unnamed.NumberFormatter
import com.taldaria.wazirx.models.Exchange
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.ServiceLocator
import unnamed.DateParser

class FuturesExchange(override var baseCurrency: String, override var quoteCurrency: String, var config: FuturesExchangeInfo) :
    Exchange() {
    var low: BigDecimal = BigDecimal.ZERO
    var high: BigDecimal = BigDecimal.ZERO
    var last: BigDecimal = BigDecimal.ZERO
    var open: BigDecimal = BigDecimal.ZERO
    var volume: BigDecimal = BigDecimal.ZERO
    var readableVolume: String = ""
    var buy: BigDecimal = BigDecimal.ZERO
    var sell: BigDecimal = BigDecimal.ZERO
    /**
     * Neither factory sets this and toAttributes does not write it, so it stays STABLE unless a
     * caller assigns it.
     */
    var marketTrend: Trend = Trend.STABLE
    var lastClose: BigDecimal? = null

    override val baseCurrencyName: String
        get() = config.contractName
    override val exchangeCode: String
        get() = config.exchange
    override val price: BigDecimal
        get() = last
    override val type: MarketExchangeType
        get() = MarketExchangeType.FUTURES

    override val volumeValue: BigDecimal?
        get() = volume

    /**
     * Equality rests on the exchange code alone, so two tickers for the same contract with
     * different prices compare equal; an object of any other type is equal only to itself.
     */
    override fun equals(other: Any?) =
        (other as? FuturesExchange)?.let {
            exchangeCode == it.exchangeCode
        } ?: (this === other)

    /**
     * These keys match the ones init reads, so this map can be passed back to init, where
     * readableVolume and changePercent are computed again rather than stored.
     */
    override fun toAttributes(): Map<String, Any> =
        super.toAttributes().toMutableMap().apply {
            put("baseAsset", config.baseCurrency)
            put("quoteAsset", config.quoteCurrency)
            put("lowPrice", low.toString())
            put("highPrice", high.toString())
            put("lastPrice", last.toString())
            put("openPrice", open.toString())
            put("volume", volume.toString())
            put("bidPrice", buy.toString())
            put("askPrice", sell.toString())
        }

    companion object {
        /**
         * Returns null for a null map, a missing or non-string asset, or a pair with no config.
         */
        fun init(attrs: Map<String, Any>?): FuturesExchange? = attrs?.let {
            val baseCurrency = it["baseAsset"] as? String ?: return@let null
            val quoteCurrency = it["quoteAsset"] as? String ?: return@let null
            val config = ServiceLocator.instance.dynamicConfig
                .getFuturesExchangeConfig(baseCurrency, quoteCurrency) ?: return@let null

            FuturesExchange(baseCurrency, quoteCurrency, config).apply {
                (it["lowPrice"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.low = it } }
                (it["highPrice"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.high = it } }
                (it["lastPrice"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.last = it } }
                (it["openPrice"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.open = it } }
                (it["volume"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.volume = it } }
                (it["bidPrice"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.buy = it } }
                (it["askPrice"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.sell = it } }
                this.readableVolume = this.volume.toReadableAmount(null, 0, 2)

                // change percent
                val change = this.last.subtract(open)
                // Open is compared as a double to avoid dividing by zero. For example, last 105
                // and open 100 give 5 × 100 / 100 = 5.00, while last 99.5555 gives -44.45 / 100,
                // which FLOOR at scale 2 rounds toward negative infinity to -0.45.
                this.changePercent = if (this.open.toDouble() == 0.0)
                    BigDecimal.ZERO
                else change?.multiply(BigDecimal.valueOf(100))?.divide(
                    this.open,
                    2,
                    RoundingMode.FLOOR
                ) ?: BigDecimal.ZERO
            }
        }

        fun futuresExchangeWithSocketData(attrs: Map<String, Any>?): FuturesExchange? {
            attrs?.let {
                // In this payload u and U are base and quote; l, h, c and o fill low, high, last
                // and open; q is volume; b and a are bid and ask.
                val baseCurrency = it["u"] as? String ?: return null
                val quoteCurrency = it["U"] as? String ?: return null

                val config = ServiceLocator.instance.dynamicConfig
                    .getFuturesExchangeConfig(baseCurrency, quoteCurrency) ?: return null

                return FuturesExchange(baseCurrency, quoteCurrency, config).apply {
                    (it["l"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.low = it } }
                    (it["h"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.high = it } }
                    (it["c"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.last = it } }
                    (it["o"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.open = it } }
                    (it["q"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.volume = it } }
                    (it["b"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.buy = it } }
                    (it["a"] as? String)?.let { DateParser.parseDecimal(it)?.let { this.sell = it } }
                    this.readableVolume = this.volume.toReadableAmount(null, 0, 2)

                    // change percent
                    val change = this.last.subtract(open)
                    this.changePercent = if (this.open.toDouble() == 0.0)
                        BigDecimal.ZERO
                    else change?.multiply(BigDecimal.valueOf(100))?.divide(
                        this.open,
                        2,
                        RoundingMode.FLOOR
                    ) ?: BigDecimal.ZERO
                }
            }

            // Reached only when attrs is null, since every other path returns inside the let.
            return null
        }
    }
}
