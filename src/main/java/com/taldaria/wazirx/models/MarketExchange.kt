/*
 * Models one spot-market trading pair with its latest price fields. Instances come from two
 * factories: one reads REST-style keys and the other reads the short keys of socket payloads. Both
 * factories look up the pair's config through the ServiceLocator and then derive changePercent
 * from last and open. toAttributes writes the object back with the REST-style keys, and equals
 * identifies an exchange only by its currency pair.
 */
package com.taldaria.wazirx.models

import unnamed.ServiceLocator
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode


class MarketExchange(
    override var baseCurrency: String,
    override var quoteCurrency: String,
    var config: SpotExchangeInfo,
) : Exchange(), Serializable {

    /**
     * This is the only nullable price field, and neither factory nor toAttributes sets it.
     */
    var lastClose: BigDecimal? = null
    /**
     * Price fields start at zero, so a key that is missing or can't be parsed as a number leaves
     * zero in place rather than failing the parse.
     */
    var low: BigDecimal = BigDecimal.ZERO
    var high: BigDecimal = BigDecimal.ZERO
    var last: BigDecimal = BigDecimal.ZERO
    var open: BigDecimal = BigDecimal.ZERO
    var volume: BigDecimal = BigDecimal.ZERO
    var buy: BigDecimal = BigDecimal.ZERO
    var sell: BigDecimal = BigDecimal.ZERO
    var marketTrend = Trend.STABLE

    override val baseCurrencyName: String
        get() = config.baseCurrency.name

    /**
     * The currencies are joined with no separator, so base "btc" and quote "inr" give "btcinr".
     */
    override val exchangeCode: String
        get() = "$baseCurrency$quoteCurrency"

    override val price: BigDecimal
        get() = last

    override val type: MarketExchangeType
        get() = MarketExchangeType.SPOT

    /**
     * Traded value in quote currency; for example, volume 2 at last 50 gives 100.
     */
    override val volumeValue: BigDecimal
        get() = volume.multiply(last)

    /**
     * Two exchanges with the same currency pair are equal even if their prices or config differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MarketExchange) {
            return baseCurrency == other.baseCurrency && quoteCurrency == other.quoteCurrency
        }

        return this === other
    }

    companion object {

        /**
         * Returns null when the map is null, when baseAsset or quoteAsset is missing or not a
         * String, or when no config exists for that pair.
         */
        fun init(attributes: Map<String, Any>?): MarketExchange? {
            if (attributes == null) {
                return null
            }

            val baseAsset = attributes["baseAsset"] as? String ?: return null
            val quoteAsset = attributes["quoteAsset"] as? String ?: return null
            val config = ServiceLocator.getInstance().dynamicConfig.getExchangeConfig(baseAsset, quoteAsset)
                ?: return null
            return MarketExchange(baseAsset, quoteAsset, config).apply {
                (attributes["lowPrice"] as? String)?.toBigDecimalOrNull()?.let { low = it }
                (attributes["highPrice"] as? String)?.toBigDecimalOrNull()?.let { high = it }
                (attributes["lastPrice"] as? String)?.toBigDecimalOrNull()?.let { last = it }
                (attributes["openPrice"] as? String)?.toBigDecimalOrNull()?.let { open = it }
                (attributes["volume"] as? String)?.toBigDecimalOrNull()?.let { volume = it }
                (attributes["bidPrice"] as? String)?.toBigDecimalOrNull()?.let { buy = it }
                (attributes["askPrice"] as? String)?.toBigDecimalOrNull()?.let { sell = it }

                // Change since open in percent, two decimals, rounded down
                val change = last.subtract(open)
                // A zero open would make the divide throw, so it yields 0. Otherwise FLOOR rounds
                // toward negative infinity: open 3 and last 4 give 100/3, which becomes 33.33,
                // while last 2 gives -33.34.
                changePercent = if (open.toDouble() == 0.0) {
                    BigDecimal.ZERO
                } else {
                    change?.multiply(BigDecimal.valueOf(100))
                        ?.divide(open, 2, RoundingMode.FLOOR) ?: BigDecimal.ZERO
                }
            }
        }

        /**
         * Same construction and changePercent rule as init, only read from the socket's
         * single-letter keys.
         */
        fun exchangeWithSocketData(attributes: Map<String, Any>?): MarketExchange? {
            if (attributes == null) {
                return null
            }

            // Socket payloads use single-letter keys
            val baseAsset = attributes["u"] as? String ?: return null
            val quoteAsset = attributes["U"] as? String ?: return null
            val config = ServiceLocator.getInstance().dynamicConfig.getExchangeConfig(baseAsset, quoteAsset)
                ?: return null

            return MarketExchange(baseAsset, quoteAsset, config).apply {
                (attributes["l"] as? String)?.toBigDecimalOrNull()?.let { low = it }
                (attributes["h"] as? String)?.toBigDecimalOrNull()?.let { high = it }
                (attributes["c"] as? String)?.toBigDecimalOrNull()?.let { last = it }
                (attributes["o"] as? String)?.toBigDecimalOrNull()?.let { open = it }
                (attributes["q"] as? String)?.toBigDecimalOrNull()?.let { volume = it }
                (attributes["b"] as? String)?.toBigDecimalOrNull()?.let { buy = it }
                (attributes["a"] as? String)?.toBigDecimalOrNull()?.let { sell = it }

                val change = last.subtract(open)
                changePercent = if (open.toDouble() == 0.0) {
                    BigDecimal.ZERO
                } else {
                    change?.multiply(BigDecimal.valueOf(100))
                        ?.divide(open, 2, RoundingMode.FLOOR) ?: BigDecimal.ZERO
                }
            }
        }
    }

    /**
     * Extends the parent's map with the keys init reads. Prices are stored as strings that init
     * parses back, and changePercent is not stored because init recomputes it.
     */
    override fun toAttributes(): Map<String, Any> {
        return super.toAttributes().toMutableMap().apply {
            put("baseAsset", config.baseCurrency.currencyType)
            put("quoteAsset", config.quoteCurrency.currencyType)
            put("lowPrice", low.toString())
            put("highPrice", high.toString())
            put("lastPrice", last.toString())
            put("openPrice", open.toString())
            put("volume", volume.toString())
            put("bidPrice", buy.toString())
            put("askPrice", sell.toString())
        }
    }
}
