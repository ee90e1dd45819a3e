/*
 * Turns attribute maps from two feeds into Trade records. init reads the REST-style keys and
 * initWithSocketData reads the short socket keys; both return null when the id, price or quantity
 * is missing or has the wrong type. Price and quantity arrive as strings and become BigDecimal
 * values. The date comes either from a parsed created_at string or from a millisecond timestamp.
 * Equality and hashing depend on id alone, and recentSort orders trades newest first through
 * getDate.
 */
package com.taldaria.wazirx.models

import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale

class Trade : Serializable {
    private var id = 0

    var price: BigDecimal = BigDecimal.ZERO
        private set

    var volume: BigDecimal = BigDecimal.ZERO
        private set

    var exchange: String? = null

    private var createdAt: Date? = null

    var timestamp: Long = 0
        private set

    var isNeedsAnimation: Boolean = false

    /**
     * Prefers the parsed created_at date; otherwise treats timestamp as epoch milliseconds, so an
     * unset timestamp of 0 yields the epoch itself.
     */
    fun getDate(): Date {
        return createdAt ?: Calendar.getInstance().apply {
            timeInMillis = timestamp
        }.time
    }

    fun getDisplayDate(): String {
        val format = SimpleDateFormat(DATE_DISPLAY_FORMAT, Locale.getDefault())
        return format.format(getDate())
    }

    /**
     * Two trades with the same id are equal even if their price or volume differ, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Trade) id == other.id else this === other

    override fun hashCode(): Int = id

    companion object {
        private const val DATE_DISPLAY_FORMAT = "HH:mm:ss"

        fun init(attributes: Map<String, Any>?): Trade? {
            if (attributes == null) {
                return null
            }

            // tid wins over id: with tid 5 and id 9 the trade gets id 5.
            val id = attributes["tid"] as? Number ?: attributes["id"] as? Number ?: return null

            val price = attributes["price"] as? String ?: return null
            val volume = attributes["qty"] as? String ?: return null

            val trade = Trade()
            trade.id = id.toInt()
            // BigDecimal throws NumberFormatException if the string is not a number.
            trade.price = BigDecimal(price)
            trade.volume = BigDecimal(volume)

            // Date string from 'created_at', numeric timestamp from 'time'
            val dateStr = attributes["created_at"] as? String
            if (dateStr != null) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                val date = simpleDateFormat.parse(dateStr)
                trade.createdAt = date
            }
            (attributes["time"] as? Number)?.let {
                trade.timestamp = it.toLong()
            }
            return trade
        }

        fun initWithSocketData(attributes: Map<String, Any>): Trade? {
            val id = attributes["t"] as? Number ?: return null
            val price = attributes["p"] as? String ?: return null
            val volume = attributes["q"] as? String ?: return null

            val trade = Trade()
            trade.id = id.toInt()
            trade.price = BigDecimal(price)
            trade.volume = BigDecimal(volume)
            (attributes["E"] as? Number)?.let {
                trade.timestamp = it.toLong()
            }

            val exchange = attributes["s"] as? String
            if (exchange != null) {
                trade.exchange = exchange
            }

            return trade
        }

        var recentSort: Comparator<Trade> = Comparator { lhs, rhs ->
            rhs.getDate().compareTo(lhs.getDate())
        }
    }
}
