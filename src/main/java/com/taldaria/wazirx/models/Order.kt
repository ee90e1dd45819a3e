/*
 * Models a spot-market order that can be created three ways: from a REST map by init, from a
 * socket map with single-letter keys by initWithSocketData, or as a new draft by newOrder.
 * toAttributes turns an order back into a REST-style map. Both parsers need an id, a symbol, a
 * side, a type and a market the dynamic config knows. Any optional field that is missing or fails
 * to parse keeps its default. newOrder fills in price and volume from the live market, stores the
 * draft as the order manager's pending order and then sends a local broadcast. update copies
 * progress from a newer snapshot of an order.
 */
package com.taldaria.wazirx.models

import unnamed.ServiceLocator
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.OpenLinkAction
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.StringUtils

/**
 * The constructor is private, so instances come only from the companion factories.
 */
class Order private constructor(
    val id: Long,
    var spotExchangeInfo: SpotExchangeInfo,
    var transactionType: OrderTransactionType,
    var orderType: OrderType
) {

    /**
     * Stays null until a known status is parsed; isOpen treats null as not open.
     */
    var state: OrderState? = null
    var volume: BigDecimal = BigDecimal.ZERO
    var executedVolume: BigDecimal = BigDecimal.ZERO
    var price: BigDecimal = BigDecimal.ZERO
    var stopPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Creation time in epoch milliseconds, set to the moment the object is built; the parsers
     * overwrite it with the payload's time when one is present.
     */
    var at: Long = Date().time
    var isQuoteHelperEnabled: Boolean = false

    var isValidOrder: Boolean = false
    var isQuickFillUsed: Boolean = false
    var quickFillPercent: Float = 0f

    var source: String = "buy/sell button"

    /** The order's market (the Java forms' name for [spotExchangeInfo]). */
    fun getExchangeConfig(): SpotExchangeInfo = spotExchangeInfo

    /**
     * Formats at with the default locale and time zone, for example "5 Mar, 02:30 PM"; a new
     * formatter is created on each read.
     */
    val displayDate: String
        get() = SimpleDateFormat(DATE_DISPLAY_FORMAT).format(Date(at))

    /**
     * The quotient is floored to 3 decimal places. Example: 2.50 of 10 gives 0.250, so 25. A zero
     * volume throws ArithmeticException.
     */
    val percentCompleted: Int
        get() = executedVolume.divide(volume, 3, RoundingMode.FLOOR).multiply(BigDecimal(100)).toInt()

    /**
     * Computed as volume minus executed volume, for example 10 − 2.5 = 7.5; it goes negative if
     * executed exceeds volume and is never actually null.
     */
    val remainingVolume: BigDecimal?
        get() = volume.subtract(executedVolume)

    /**
     * Has no rounding, for example price 100 × volume 2.5 gives 250.0.
     */
    val value: BigDecimal
        get() = price.multiply(volume)

    /**
     * Orders are equal when their ids match, whatever their other fields; every newOrder draft has
     * id 0. Any non-Order argument gives false.
     */
    override fun equals(obj: Any?): Boolean {
        var isEqual = (this === obj)
        if (obj is Order) {
            isEqual = this.id == obj.id
        }
        return isEqual
    }

    /**
     * Only WAIT and IDLE count as open; PENDING, DONE, CANCEL and a null state do not.
     */
    fun isOpen(): Boolean {
        return state == OrderState.WAIT
                || state == OrderState.IDLE
    }

    /**
     * Writes the same keys that init reads, with decimals written as strings; "status" is left out
     * when state is null.
     */
    fun toAttributes(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["symbol"] = spotExchangeInfo.exchange
        map["side"] = transactionType.value
        map["type"] = orderType.value
        map["origQty"] = volume.toString()
        map["executedQty"] = executedVolume.toString()
        map["price"] = price.toString()
        map["stopPrice"] = stopPrice.toString()
        map["createdTime"] = at

        state?.value?.let {
            map["status"] = it
        }
        return map
    }

    /**
     * Copies only state and executed volume and does not compare ids; price, volume and time keep
     * their parsed values.
     */
    fun update(order: Order) {
        state = order.state
        executedVolume = order.executedVolume
    }

    /**
     * Chosen when the argument's static type is Order; it runs the same id test as equals(Any?).
     */
    fun equals(order: Order): Boolean {
        return this.id == order.id
    }

    enum class OrderType(var value: String) {
        /**
         * The value strings are matched against the "type" and "o" payload fields.
         */
        LIMIT("limit"), STOP_LIMIT("stop_limit");

        class OrderTypeInfo(val title: String?, val message: String?, val action: BaseAction<*>?)

        /**
         * Only STOP_LIMIT has an explainer, with a "Read More" link action; LIMIT returns null.
         */
        fun info(): OrderTypeInfo? {
            when (this) {
                STOP_LIMIT -> {
                    val action: BaseAction<*> = OpenLinkAction("https://support.example/hc/en-us/articles/stop-limit", OpenLinkAction.OpenLinkTarget.EXTERNAL, "Stop Limit")
                    action.title = "Read More"
                    return OrderTypeInfo("Stop Limit", "Stop limit order is a conditional trade order. It gets executed only when the market reaches a specific price set by you.", action)

                }
                else -> {
                    return null
                }
            }
        }

        fun title(): String {
            when (this) {
                LIMIT -> return "Limit"
                STOP_LIMIT -> return "Stop Limit"
            }
        }

        companion object {

            /**
             * Matches value exactly and is case-sensitive; a null or unknown value returns null,
             * which makes both parsers drop the order.
             */
            fun find(value: String?): OrderType? {
                for (temp in values()) {
                    if (value == temp.value) {
                        return temp
                    }
                }
                return null
            }
        }

    }

    /**
     * The value strings are matched against the "status" and "X" payload fields.
     */
    enum class OrderState(val value: String) {
        IDLE("idle"),
        WAIT("wait"),
        DONE("done"),
        CANCEL("cancel"),
        PENDING("pending");

        companion object {

            /**
             * Returns null for an unknown status; the parsers then leave the state null instead of
             * dropping the order.
             */
            fun find(value: String?): OrderState? {
                for (temp in values()) {
                    if (value == temp.value) {
                        return temp
                    }
                }
                return null
            }
        }
    }

    companion object {
        private const val DATE_DISPLAY_FORMAT = "d MMM, hh:mm a"

        /**
         * Returns null if the map, id or symbol is missing, or if the market, side or type cannot
         * be resolved. The id may be any Number, so 7.0 becomes 7L.
         */
        fun init(attributes: Map<String, Any>?): Order? {
            return attributes?.run {
                val id = this["id"] as? Number
                val currencyPair = this["symbol"] as? String
                if (id != null && currencyPair != null) {
                    // The symbol must name a market known to the dynamic config; an unknown symbol
                    // drops the order.
                    val symbol = ServiceLocator.instance.dynamicConfig.getExchangeConfig(currencyPair)
                    val transactionType = OrderTransactionType.find(this["side"] as? String)
                    val orderType = OrderType.find(this["type"] as? String)
                    if (symbol != null && transactionType != null && orderType != null) {
                        // Each optional field below is set only if it is a String that parses as a
                        // decimal; otherwise it stays zero.
                        val model = Order(id.toLong(), symbol, transactionType, orderType)
                        (this["origQty"] as? String)?.let { value ->
                            StringUtils.parseDecimal(value)?.let {
                                model.volume = it
                            }
                        }
                        (this["executedQty"] as? String)?.let { value ->
                            StringUtils.parseDecimal(value)?.let {
                                model.executedVolume = it
                            }
                        }
                        (this["price"] as? String)?.let { value ->
                            StringUtils.parseDecimal(value)?.let {
                                model.price = it
                            }
                        }
                        (this["stopPrice"] as? String)?.let { value ->
                            StringUtils.parseDecimal(value)?.let {
                                model.stopPrice = it
                            }
                        }
                        OrderState.find(this["status"] as? String)?.let {
                            model.state = it
                        }
                        (this["createdTime"] as? Number)?.let { value ->
                            model.at = value.toLong()
                        }
                        // Returns the order even if no optional field was present.
                        return model
                    }
                }
                return null
            }
        }


        // socket payloads use single-letter keys
        fun initWithSocketData(attributes: Map<String, Any>?): Order? {
            // Reads the same data as init with these keys: i id, s symbol, S side, o type, V
            // volume, z executed, p price, P stop price, X status, O time. Keys are
            // case-sensitive, so s and S, p and P, and o and O are different fields.
            return attributes?.run {
                val id = this["i"] as? Number
                val currencyPair = this["s"] as? String
                if (id != null && currencyPair != null) {
                    val symbol = ServiceLocator.instance.dynamicConfig.getExchangeConfig(currencyPair)
                    val transactionType = OrderTransactionType.find(this["S"] as? String)
                    val orderType = OrderType.find(this["o"] as? String)
                    if (symbol != null && transactionType != null && orderType != null) {
                        val model = Order(id.toLong(), symbol, transactionType, orderType)
                        (this["V"] as? String)?.let { value ->
                            StringUtils.parseDecimal(value)?.let {
                                model.volume = it
                            }
                        }
                        (this["z"] as? String)?.let { value ->
                            StringUtils.parseDecimal(value)?.let {
                                model.executedVolume = it
                            }
                        }
                        (this["p"] as? String)?.let { value ->
                            StringUtils.parseDecimal(value)?.let {
                                model.price = it
                            }
                        }
                        (this["P"] as? String)?.let { value ->
                            StringUtils.parseDecimal(value)?.let {
                                model.stopPrice = it
                            }
                        }
                        OrderState.find(this["X"] as? String)?.let {
                            model.state = it
                        }
                        (this["O"] as? Number)?.let { value ->
                            model.at = value.toLong()
                        }
                        return model
                    }
                }
                return null
            }
        }


        /**
         * Builds a LIMIT draft with id 0 for the given market and side.
         */
        fun newOrder(exchange: SpotExchangeInfo, side: OrderTransactionType): Order {
            val newOrder = Order(0, exchange, side, OrderType.LIMIT)
            // If the market is not found, price and volume stay zero, but the draft is still
            // stored and broadcast.
            ServiceLocator.instance.findMarketExchangeById(newOrder.spotExchangeInfo.exchange)?.let {
                val price = when (side) {
                    OrderTransactionType.BUY -> {
                        // buy uses the ask price
                        it.sell
                    }
                    // A sell draft takes the buy quote.
                    OrderTransactionType.SELL -> {
                        it.buy
                    }
                }
                // A zero quote falls back to the last traded price. For example, a buy with sell 0
                // and last 101.5 sets both the stop price and the limit price to 101.5.
                newOrder.stopPrice = price.takeIf { it.signum() != 0 } ?: it.last
                newOrder.price = newOrder.stopPrice

                // Volume starts at the market's minimum amount for the side.
                newOrder.volume = when (newOrder.transactionType) {
                    OrderTransactionType.BUY -> it.config.minBuyAmount
                    OrderTransactionType.SELL -> it.config.minSellAmount
                }
            }
            // Replaces any earlier pending order. The draft is stored before the broadcast, so
            // receivers that read pendingOrder see the new draft.
            ServiceLocator.instance.orderManager.pendingOrder = newOrder
            LocalBroadcastManager.getInstance(WazirApp.instance).sendBroadcast(Intent("Current_Spot_Order_Updated"))
            return newOrder
        }

    }
}
