/*
 * Defines the common base of tradable markets, spot or futures, with search matching, a favourites
 * key and a type tag written to attribute maps. parseExchange reads that "type" tag and hands the
 * whole map to the matching subclass's init. The tag written by toAttributes is therefore what
 * selects the subclass when reading back. Visit records that a market was opened and round-trips
 * through a map using a fixed date pattern.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.futures.FuturesExchange

import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.DateParser

abstract class Exchange: Serializable {

    enum class MarketExchangeType(val value: String) {
        SPOT("spot"),
        FUTURES("futures");

        companion object {
            /**
             * Matches value exactly and case-sensitively, so "Spot" or null gives null.
             */
            fun find(value: String?): MarketExchangeType? {
                for (type in values()) {
                    if (type.value == value) {
                        return type
                    }
                }

                return null
            }

        }

    }

    enum class Trend(val value: Int): Serializable {
        STABLE(0),
        UP(1),
        DOWN(-1)
    }

    class Visit(
        val exchange: String,
        val marketExchangeType: MarketExchangeType,
        val visitedAt: Date = Date()
    ) {

        /**
         * Two visits are equal when their exchange strings match, whatever their market type or
         * time, so the same exchange visited as spot and as futures counts as one visit.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Visit) {
                other.exchange == exchange
            } else {
                this === other
            }
        }

        override fun hashCode(): Int {
            // Only the exchange takes part in equality, so only it is hashed
            val result = exchange.hashCode()

            return result
        }

        fun toAttributes(): Map<String, Any> {
            val attributes = mutableMapOf<String, Any>()

            attributes["exchange"] = exchange
            attributes["marketType"] = marketExchangeType.value
            // The pattern carries no zone or offset, so the time is formatted in the default time
            // zone. init reads it back with the same pattern.
            attributes["visitedAt"] = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            ).format(visitedAt)

            return attributes
        }

        companion object {
            fun init(attributes: Map<String, Any>?): Visit? {
                if (attributes == null) {
                    return null
                }

                val exchange = attributes["exchange"] as? String ?: return null

                val marketType = MarketExchangeType.find(attributes["marketType"] as? String) ?: return null

                (attributes["visitedAt"] as? String)?.let { dateString ->
                    DateParser.parse(dateString, "yyyy-MM-dd'T'HH:mm:ss")?.let { visitedAt ->
                        return Visit(exchange, marketType, visitedAt)
                    }
                }

                return null
            }
        }

    }

    abstract val type: MarketExchangeType
    abstract val exchangeCode: String
    abstract val baseCurrency: String
    abstract val quoteCurrency: String?
    abstract val baseCurrencyName: String
    abstract val price: BigDecimal?
    abstract val volumeValue: BigDecimal?

    var isTrendAnimated: Boolean = false
    var trend: BigDecimal? = null
        get() = field ?: BigDecimal.ZERO
    var changePercent: BigDecimal = BigDecimal.ZERO

    fun favouritesKey(): String {
        // For example, code abc on futures gives "abc-futures", so the same code on spot and on
        // futures gets separate keys.
        return "${exchangeCode}-${type.value}"
    }

    fun matchesSearchString(searchText: String?): Boolean {
        // Null, empty or whitespace-only text matches every market. Otherwise the lowercased text
        // must be a substring of one of four lowercased forms, so "bc/x" matches base abc with
        // quote xyz through "abc/xyz".
        searchText?.let { searchTerm ->
            if (searchTerm.trim { it <= ' ' }.isEmpty()) return true

            val searchItems = searchTerm.lowercase(Locale.ROOT)
            val searchStrings = listOf(
                baseCurrency.lowercase(Locale.ROOT),
                baseCurrencyName.lowercase(Locale.ROOT),
                "${baseCurrency}${quoteCurrency}".lowercase(Locale.ROOT),
                "${baseCurrency}/${quoteCurrency}".lowercase(Locale.ROOT)
            )

            for (itemToSearch in searchStrings) {
                if (itemToSearch.contains(searchItems)) {
                    return true
                }
            }

            return false
        }

        return true
    }

    open fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>()

        attributes["type"] = type.value

        return attributes
    }

    companion object {

        fun parseExchange(attributes: Map<String, Any>?): Exchange? {
            attributes?.let {
                // A missing or unknown type returns null before any subclass is tried.
                val type = MarketExchangeType.find(it["type"] as? String) ?: return null

                return when (type) {
                    MarketExchangeType.SPOT -> MarketExchange.init(attributes)
                    MarketExchangeType.FUTURES -> FuturesExchange.init(attributes)
                }
            }

            return null
        }

    }

}
