/*
 * Holds one spot broker market's ticker figures together with its exchange config, and converts
 * them to and from a string-keyed attribute map. init finds the config through the market data
 * store and the type by its string value, then lays the optional ticker fields over the defaults.
 * toAttributes writes the same keys back and leaves out string fields that are null. Change,
 * change percent and volume value are worked out from price, open and volume on each call.
 */
package com.taldaria.wazirx.models

import java.io.Serializable
import java.math.BigDecimal
import java.util.Locale

import unnamed.DateParser
import unnamed.ServiceLocator

class BrokerExchange(
    var config: SpotExchangeInfo,
    var type: QBSExchangeType
) : Serializable {

    var at: Long = 0
    var bestBuy: String? = null
    var bestSell: String? = null
    var buy: String? = null
    var open: String? = null
    var sell: String? = null
    var price: BigDecimal = BigDecimal.ZERO
    var volume: BigDecimal = BigDecimal.ZERO

    fun getChange(): BigDecimal {
        val openPrice = this.open ?: return BigDecimal.ZERO
        // The open string is parsed on every call, so a string that is not numeric makes the
        // BigDecimal constructor throw.
        return price.subtract(BigDecimal(openPrice))
    }

    fun getChangePercent(): BigDecimal {
        val openPrice = this.open ?: return BigDecimal.ZERO
        val open = BigDecimal(openPrice)
        // Rounds down to two decimal places, since rounding mode 3 is floor; for example, open 200
        // and price 205 give 5 × 100 / 200 = 2.50, and an open of zero gives zero rather than a
        // division error.
        return if (open.toFloat() != 0.0f) getChange().multiply(BigDecimal(100.0)).divide(open, 2, 3) else BigDecimal.ZERO
    }

    fun getMarket(): String {
        return config.exchange
    }

    fun getVolumeValue(): BigDecimal {
        return volume.multiply(price)
    }

    fun matchesSearchString(searchText: String?): Boolean {
        searchText ?: return true
        // A blank search matches every exchange
        if (searchText.trim { it <= ' ' } == "") {
            return true
        }
        val default = Locale.ROOT
        // Compares the lowercased search text, untrimmed, as a substring of four forms: base
        // symbol, base name, the joined pair and the slash pair, so "btc/in" matches "btc/inr" but
        // " btc" does not.
        return listOf(
            config.baseCurrency.currencyType.lowercase(default),
            config.baseCurrency.name.lowercase(default),
            (config.baseCurrency.currencyType + config.quoteCurrency.currencyType).lowercase(Locale.ROOT),
            (config.baseCurrency.currencyType + "/" + config.quoteCurrency.currencyType).lowercase(Locale.ROOT)
        ).any { it.contains(searchText.lowercase(Locale.ROOT), false) }
    }

    fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>(
            "baseUnit" to this.config.baseCurrency.currencyType,
            "quoteUnit" to this.config.quoteCurrency.currencyType,
            "type" to this.type.value,
            "last" to this.price.toString(),
            "volume" to this.volume.toString(),
            "at" to this.at
        )
        this.buy?.let { attributes["maxBuy"] = it }
        this.bestBuy?.let { attributes["bestBuy"] = it }
        this.sell?.let { attributes["maxSell"] = it }
        this.bestSell?.let { attributes["bestSell"] = it }
        this.open?.let { attributes["open"] = it }
        return attributes
    }

    enum class QBSExchangeType(val value: String) {
        SPOT("SPOT_BROKER");

        companion object {
            fun find(value: String?): QBSExchangeType? {
                return QBSExchangeType.values().find { it.value == value }
            }
        }
    }

    companion object {
        fun init(attributes: Map<String, Any>?): BrokerExchange? {
            attributes ?: return null
            val baseUnit = attributes["baseUnit"] as? String ?: return null
            val quoteUnit = attributes["quoteUnit"] as? String ?: return null
            // Returns null when the store has no config for this base and quote pair.
            val config = ServiceLocator.getMarketDataStore().dynamicConfig.getExchangeConfig(baseUnit, quoteUnit) ?: return null
            val type = QBSExchangeType.find(attributes["type"] as? String) ?: return null
            return BrokerExchange(config, type).apply {
                // Any key that is missing or of the wrong type keeps the constructor default: null
                // strings, zero price and volume, and an at of 0.
                buy = attributes["maxBuy"] as? String ?: buy
                bestBuy = attributes["bestBuy"] as? String ?: bestBuy
                sell = attributes["maxSell"] as? String ?: sell
                bestSell = attributes["bestSell"] as? String ?: bestSell
                open = attributes["open"] as? String ?: open
                price = (attributes["last"] as? String)?.let { DateParser.parseBigDecimal(it) } ?: price
                volume = (attributes["volume"] as? String)?.let { DateParser.parseBigDecimal(it) } ?: volume
                // at accepts any Number, so a decoded Double is cut to a whole Long by toLong.
                at = (attributes["at"] as? Number)?.toLong() ?: at
            }
        }
    }
}
