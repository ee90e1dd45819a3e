/*
 * Models a futures order and converts it to and from string-keyed attribute maps. Three companion
 * factories build an order from different map shapes: init reads long keys including a status,
 * initNewOrder reads the same long keys plus takeProfit and stopLoss but no status, and
 * initWithSocket reads single-letter keys. Each returns null when a required key is missing or
 * unparsable, or when the symbol names an exchange the dynamic config cannot resolve. newOrder
 * builds a draft market order, stores it as the session's current order and broadcasts that
 * change. toAttributes writes the long-key form that init reads, and the nested enums map wire
 * strings to constants through find lookups that return null on no match.
 */
package com.taldaria.wazirx.models.futures

import android.util.Log
import android.content.Context
import android.content.Intent

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.action.OpenLinkAction

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

import unnamed.AppContextProvider
import unnamed.ServiceLocator
import unnamed.AppStrings
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The constructor fixes id and takes the exchange config, side and order type; every other
 * property starts at a default declared below the companion and is filled in afterwards by the
 * factories or by callers.
 */
class FuturesOrder(
    val id: Long,
    var exchangeConfig: FuturesExchangeInfo,
    var transactionType: OrderTransactionType,
    var orderType: FuturesOrderType
) {

    enum class FuturesOrderState(val value: String) {
        INIT("init"),
        WAIT("wait"),
        IDLE("idle"),
        DONE("done"),
        CANCEL("cancel"),
        REJECT("reject"),
        EXPIRE("expire");

        companion object {
            /**
             * Linear, case-sensitive scan over the lowercase wire strings; a null or unknown value
             * returns null, which makes init and initWithSocket reject the whole order.
             */
            fun find(value: String?): FuturesOrderState? {
                for (state in FuturesOrderState.values()) {
                    if (value == state.value) return state
                }
                return null
            }
        }
    }

    enum class FuturesOrderSubType(val value: String) {
        TAKE_PROFIT("take_profit"),
        STOP_LOSS("stop_loss"),
        PRIMARY("primary");

        /**
         * PRIMARY returns an empty string rather than a label, so callers get no title text for
         * the main order.
         */
        fun title(context: Context): String {
            return when (this) {
                TAKE_PROFIT -> context.getString(R.string.take_profit_title)
                STOP_LOSS -> context.getString(R.string.stop_loss_title)
                PRIMARY -> ""
            }
        }

        fun shortName(context: Context): String {
            return when (this) {
                TAKE_PROFIT -> context.getString(R.string.tp)
                STOP_LOSS -> context.getString(R.string.sl)
                PRIMARY -> ""
            }
        }

        companion object {
            /**
             * An unknown or null subtype returns null, and the factories then leave subType unset
             * instead of failing.
             */
            fun find(x: String?): FuturesOrderSubType? {
                return values().find { it.value == x }
            }
        }
    }

    /**
     * These wire values are uppercase, unlike the other enums, so find matches only the uppercase
     * form.
     */
    enum class FuturesOrderLinkType(val value: String) {
        ORDER("ORDER"),
        ORDER_TP("ORDER_TP"),
        ORDER_SL("ORDER_SL"),
        ORDER_TP_SL("ORDER_TP_SL");

        companion object {
            fun find(x: String?): FuturesOrderLinkType? {
                return values().find { it.value == x }
            }
        }
    }

    /**
     * With a single constant, find returns null for any other string, and init and initNewOrder
     * then reject the order.
     */
    enum class FuturesOrderContractType(val value: String) {
        PERPETUAL("perpetual");
        companion object {
            fun find(x: String?): FuturesOrderContractType? {
                return FuturesOrderContractType.values().find { it.value == x }
            }
        }
    }

    enum class FuturesOrderType(val value: String) {
        LIMIT("limit"),
        MARKET("market"),
        STOP_MARKET("stop_market");

        /**
         * Reads strings through AppStrings instead of a passed Context, unlike the subtype title
         * and shortName.
         */
        fun title(): String {
            return when (this) {
                LIMIT -> AppStrings.getString(R.string.futures_order_type_limit_title)
                MARKET -> AppStrings.getString(R.string.futures_order_type_market_title)
                STOP_MARKET -> AppStrings.getString(R.string.futures_order_type_stop_market_title)
            }
        }

        /**
         * Only LIMIT and MARKET produce info; STOP_MARKET falls into the else branch, logs an
         * error and returns null. The result bundles the title, the message and an external link
         * action labelled with the same title.
         */
        fun info(): Order.OrderType.OrderTypeInfo? {
            val infoTitle: String
            val infoMessage: String
            when (this) {
                LIMIT -> {
                    infoTitle = AppStrings.getString(R.string.futures_order_type_limit_info_title)
                    infoMessage = AppStrings.getString(R.string.futures_order_type_limit_info_message)
                }
                MARKET -> {
                    infoTitle = AppStrings.getString(R.string.futures_order_type_market_info_title)
                    infoMessage = AppStrings.getString(R.string.futures_order_type_market_info_message)
                }
                else -> {
                    Log.e("FuturesOrder", "Unsupported order type used: stop_order")
                    return null
                }
            }
            return Order.OrderType.OrderTypeInfo(
                infoTitle,
                infoMessage,
                OpenLinkAction(
                    "https://support.example/hc/en-us/articles/360021320673",
                    OpenLinkAction.OpenLinkTarget.EXTERNAL,
                    infoTitle
                ).apply {
                    // The action's title is overwritten after construction with the app's "done"
                    // string, while infoTitle was passed as its third constructor argument.
                    title = AppContextProvider.get().applicationContext.getString(R.string.done)
                }
            )
        }

        companion object {
            fun find(x: String?): FuturesOrderType? {
                return FuturesOrderType.values().find { it.value == x }
            }
        }
    }

    enum class FuturesOrderPlaceType(val value: String) {
        ORDER_FORM("order_form"),
        POSITION("position");
        companion object {
            fun find(x: String?): FuturesOrderPlaceType? {
                return FuturesOrderPlaceType.values().find { it.value == x }
            }
        }
    }

    companion object {
        /**
         * hh is the 12-hour hour and a is the AM/PM marker, so 15:07 displays as 03:07 PM.
         */
        private const val DATE_DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a"

        /**
         * Required keys are id, symbol, side, type, status, price, origQty and contractType.
         * Optional keys overwrite a default only when present and parsable, so a bad optional
         * value is silently ignored rather than rejecting the order.
         */
        fun init(attributes: Map<String, Any?>?): FuturesOrder? {
            attributes ?: return null

            // Accepts any Number and truncates via toLong, so 12.9 becomes 12.
            val id = (attributes["id"] as? Number)?.toLong() ?: return null
            val exchangeName = attributes["symbol"] as? String ?: return null
            // The symbol must resolve to an exchange config, so orders for unknown exchanges are
            // dropped.
            val exchangeConfig = ServiceLocator.getInstance()
                .dynamicConfig
                .getFuturesExchangeConfig(exchangeName) ?: return null
            val transactionType = OrderTransactionType.find(attributes["side"] as? String) ?: return null
            val orderType = FuturesOrderType.find(attributes["type"] as? String) ?: return null
            val state = FuturesOrderState.find(attributes["status"] as? String) ?: return null
            // Price and quantity must arrive as strings; a numeric JSON value fails the as? String
            // cast and the whole order returns null.
            val orderPrice = (attributes["price"] as? String)?.toBigDecimalOrNull() ?: return null
            val orderVolume = (attributes["origQty"] as? String)?.toBigDecimalOrNull() ?: return null
            val orderContractType = FuturesOrderContractType.find(attributes["contractType"] as? String) ?: return null
            return FuturesOrder(id, exchangeConfig, transactionType, orderType).also { order ->
                order.symbol = exchangeName
                order.state = state
                order.price = orderPrice
                order.volume = orderVolume
                order.contractType = orderContractType
                (attributes["executedQty"] as? String)?.toBigDecimalOrNull()?.let {
                    order.executedVolume = it
                }
                (attributes["leverage"] as? Number)?.let {
                    order.leverage = it.toInt()
                }
                (attributes["linkId"] as? String)?.let {
                    order.linkId = it
                }
                FuturesOrderLinkType.find(attributes["linkType"] as? String)?.let {
                    order.linkType = it
                }
                FuturesOrderSubType.find(attributes["subType"] as? String)?.let {
                    order.subType = it
                }
                (attributes["createdTime"] as? Number)?.let {
                    order.at = it.toLong()
                }
                // Assigned directly rather than through let, so a missing or non-numeric
                // positionId yields null.
                order.positionId = (attributes["positionId"] as? Number?)?.toLong()
                FuturesOrderPlaceType.find(attributes["placeType"] as? String)?.let {
                    order.placeType = it
                }
                (attributes["locked"] as? String)?.toBigDecimalOrNull()?.let {
                    order.lockedMargin = it
                }
            }
        }

        /**
         * Builds a draft with id 0 and the MARKET type. When no ticker is found, price and volume
         * keep their zero defaults and contractType stays null.
         */
        fun newOrder(exchange: FuturesExchangeInfo, side: OrderTransactionType) : FuturesOrder {
            //Set order type - default for futures order
            val newOrder = FuturesOrder(0, exchange, side, FuturesOrderType.MARKET)
            // defaultLeverage is a function, evaluated at this moment.
            newOrder.leverage = exchange.defaultLeverage.invoke()

            //set best market price
            //If best market price are not available set 0.0 as best market price
            ServiceLocator.getInstance().findFuturesExchangeByBase(newOrder.exchangeConfig.baseCurrency, newOrder.exchangeConfig.quoteCurrency)?.let { ticker ->
                newOrder.price = when (side) {
                    // A buy is priced at the ticker's sell side and a sell at its buy side.
                    OrderTransactionType.BUY -> ticker.sell
                    OrderTransactionType.SELL -> ticker.buy
                }
                newOrder.volume = BigDecimal.ZERO
                newOrder.leverage = exchange.defaultLeverage.invoke()
                newOrder.contractType = FuturesOrderContractType.PERPETUAL
            }
            // The session is updated before the broadcast, and the intent carries no extras, so
            // receivers have to read the new order from the session.
            ServiceLocator.getInstance().futuresOrderSession().currentOrder = newOrder
            LocalBroadcastManager.getInstance(ServiceLocator.appContext()).sendBroadcast(Intent("Current_Futures_Order_Updated"))

            return newOrder
        }

        /**
         * Same required keys as init except status, so state stays null. As a result, isOpen
         * returns false and statusTitle falls to its else branch. It does not read positionId or
         * locked, but it is the only factory that reads takeProfit and stopLoss.
         */
        fun initNewOrder(attributes: Map<String, Any?>?): FuturesOrder? {
            attributes ?: return null

            val id = (attributes["id"] as? Number)?.toLong() ?: return null
            val exchangeName = attributes["symbol"] as? String ?: return null
            val exchangeConfig = ServiceLocator.getInstance()
                .dynamicConfig
                .getFuturesExchangeConfig(exchangeName) ?: return null
            val transactionType = OrderTransactionType.find(attributes["side"] as? String) ?: return null
            val orderType = FuturesOrderType.find(attributes["type"] as? String) ?: return null
            val orderPrice = (attributes["price"] as? String)?.toBigDecimalOrNull() ?: return null
            val orderVolume = (attributes["origQty"] as? String)?.toBigDecimalOrNull() ?: return null
            val orderContractType = FuturesOrderContractType.find(attributes["contractType"] as? String) ?: return null
            return FuturesOrder(id, exchangeConfig, transactionType, orderType).also { order ->
                order.symbol = exchangeName
                order.price = orderPrice
                order.volume = orderVolume
                order.contractType = orderContractType
                (attributes["executedQty"] as? String)?.toBigDecimalOrNull()?.let {
                    order.executedVolume = it
                }
                (attributes["leverage"] as? Number)?.let {
                    order.leverage = it.toInt()
                }
                (attributes["linkId"] as? String)?.let {
                    order.linkId = it
                }
                FuturesOrderLinkType.find(attributes["linkType"] as? String)?.let {
                    order.linkType = it
                }
                FuturesOrderSubType.find(attributes["subType"] as? String)?.let {
                    order.subType = it
                }
                (attributes["createdTime"] as? Number)?.let {
                    order.at = it.toLong()
                }
                (attributes["takeProfit"] as? String)?.toBigDecimalOrNull()?.let {
                    order.takeProfit = it
                }
                (attributes["stopLoss"] as? String)?.toBigDecimalOrNull()?.let {
                    order.stopLoss = it
                }
                FuturesOrderPlaceType.find(attributes["placeType"] as? String)?.let {
                    order.placeType = it
                }
            }
        }

        /**
         * Keys are single letters and case-sensitive: "s" is the symbol and "S" the side. Quantity
         * comes from "V", the executed amount from "z" and the timestamp from "E". contractType is
         * never read, so it stays null.
         */
        fun initWithSocket(attributes: Map<String, Any?>?): FuturesOrder? {
            attributes ?: return null

            val id = (attributes["i"] as? Number)?.toLong() ?: return null
            val exchangeName = attributes["s"] as? String ?: return null
            val exchangeConfig = ServiceLocator.getInstance()
                .dynamicConfig
                .getFuturesExchangeConfig(exchangeName) ?: return null
            val transactionType = OrderTransactionType.find(attributes["S"] as? String) ?: return null
            val orderType = FuturesOrderType.find(attributes["o"] as? String) ?: return null
            val state = FuturesOrderState.find(attributes["X"] as? String) ?: return null
            val orderPrice = (attributes["p"] as? String)?.toBigDecimalOrNull() ?: return null
            val orderVolume = (attributes["V"] as? String)?.toBigDecimalOrNull() ?: return null
            return FuturesOrder(id, exchangeConfig, transactionType, orderType).also { order ->
                order.symbol = exchangeName
                order.state = state
                order.price = orderPrice
                order.volume = orderVolume
                (attributes["z"] as? String)?.toBigDecimalOrNull()?.let {
                    order.executedVolume = it
                }
                (attributes["lv"] as? Number)?.let {
                    order.leverage = it.toInt()
                }
                (attributes["li"] as? String)?.let {
                    order.linkId = it
                }
                FuturesOrderLinkType.find(attributes["lt"] as? String)?.let {
                    order.linkType = it
                }
                FuturesOrderSubType.find(attributes["st"] as? String)?.let {
                    order.subType = it
                }
                (attributes["E"] as? Number)?.let {
                    order.at = it.toLong()
                }
                order.positionId = (attributes["pi"] as? Number?)?.toLong()
                (attributes["l"] as? String)?.toBigDecimalOrNull()?.let {
                    order.lockedMargin = it
                }
                FuturesOrderPlaceType.find(attributes["pt"] as? String)?.let {
                    order.placeType = it
                }
            }
        }
    }

    var contractType: FuturesOrderContractType? = null
    var leverage = 0
    var subType: FuturesOrderSubType? = null
    var linkId: String? = null
    var linkType: FuturesOrderLinkType? = null
    var symbol: String? = null
    var volume: BigDecimal = BigDecimal.ZERO
    var executedVolume: BigDecimal = BigDecimal.ZERO
    var price: BigDecimal = BigDecimal.ZERO
    /**
     * Epoch milliseconds of construction time, replaced by createdTime or "E" when the map
     * provides one.
     */
    var at: Long = Date().time
    var positionId: Long? = null
    var placeType: FuturesOrderPlaceType? = null
    var state: FuturesOrderState? = null
    /**
     * Neither read by the factories nor written by toAttributes.
     */
    var source = "buy/sell button"
    /**
     * Only initNewOrder sets these two; toAttributes writes them as strings when non-null.
     */
    var stopLoss: BigDecimal? = null // TP/SL
    var takeProfit: BigDecimal? = null
    var lockedMargin: BigDecimal = BigDecimal.ZERO

    /**
     * A new SimpleDateFormat is built on each read, using the default locale and time zone, and at
     * is treated as epoch milliseconds.
     */
    val displayDate: String
        get() {
            val dateFormat = SimpleDateFormat(DATE_DISPLAY_FORMAT)
            val orderDate = Date(at)
            return dateFormat.format(orderDate)
        }

    /**
     * Divides with 8 decimals rounded toward negative infinity, scales by 100 and truncates with
     * toInt. For example, executed 1 of volume 3 gives 0.33333333, then 33.333333, then 33. A zero
     * volume returns 0 instead of letting divide throw.
     */
    fun getPercentCompleted(): Int {
        // compare numerically so a zero with any scale (e.g. "0.00") is caught
        if (volume.signum() == 0) {
            return 0
        }
        return executedVolume.divide(volume, 8, BigDecimal.ROUND_FLOOR)
            .multiply(BigDecimal(100))
            .toInt()
    }

    fun hasLinkedOrders(): Boolean {
        // True only for a primary order with a non-empty linkId; TP and SL child orders return
        // false even when they carry a linkId.
        return subType == FuturesOrderSubType.PRIMARY && linkId.isNullOrEmpty().not()
    }

    val remainingVolume: BigDecimal?
        get() = volume.subtract(executedVolume)

    val value: BigDecimal
        get() = price.multiply(volume)

    fun statusTitle(context: Context): String {
        return when (state) {
            // INIT, WAIT and IDLE all display as waiting, matching the states that isOpen treats
            // as open.
            FuturesOrderState.INIT, FuturesOrderState.WAIT, FuturesOrderState.IDLE -> context.getString(R.string.waiting)
            FuturesOrderState.DONE -> context.getString(R.string.completed)
            FuturesOrderState.CANCEL -> {
                // The > operator uses compareTo, so an executed amount of 0.00 counts as zero and
                // the order shows as cancelled.
                if (executedVolume > BigDecimal.ZERO) {
                    context.getString(R.string.partially_completed)
                } else {
                    context.getString(R.string.cancelled)
                }
            }
            FuturesOrderState.REJECT -> context.getString(R.string.rejected)
            FuturesOrderState.EXPIRE -> context.getString(R.string.expired)
            else -> context.getString(R.string.cancelled)
        }
    }

    fun isOpen(): Boolean =
        when (state) {
            // A null or terminal state returns false.
            FuturesOrderState.WAIT, FuturesOrderState.IDLE, FuturesOrderState.INIT -> true
            else -> false
        }

    /**
     * Writes the long keys that init reads, omitting null optional fields, since the map's value
     * type is non-null Any. The symbol comes from exchangeConfig.exchange, not from the symbol
     * property. Decimals are stored via toString, which may yield scientific notation such as 1E-7
     * that toBigDecimalOrNull still parses.
     */
    fun toAttributes(): Map<String, Any?> {
        val map: MutableMap<String, Any> = mutableMapOf(
            "id" to id,
            "symbol" to exchangeConfig.exchange,
            "side" to transactionType.value,
            "type" to orderType.value
        )
        contractType?.let {
            map["contractType"] = it.value
        }
        linkType?.let {
            map["linkType"] = it.value
        }
        subType?.let {
            map["subType"] = it.value
        }
        linkId?.let {
            map["linkId"] = it
        }
        placeType?.let {
            map["placeType"] = it.value
        }
        // The string templates keep the decimals as strings, which init's as? String casts
        // require.
        map["origQty"] = "$volume"
        map["leverage"] = leverage
        map["executedQty"] = "$executedVolume"
        map["price"] = "$price"
        // Stored as a Long, which satisfies init's Number cast for createdTime.
        map["createdTime"] = at
        positionId?.let {
            map["positionId"] = it
        }
        map["locked"] = "$lockedMargin"
        state?.value?.let {
            map["status"] = it
        }
        takeProfit?.let {
            map["takeProfit"] = it.toString()
        }
        stopLoss?.let {
            map["stopLoss"] = it.toString()
        }
        return map
    }
}
