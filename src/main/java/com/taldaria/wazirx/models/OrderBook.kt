/*
 * Builds an order book from a map of ask and bid rows, using either the keys "asks"/"bids" or the
 * socket keys "a"/"b". The i-th ask and the i-th bid are paired into one display row, and parsing
 * also keeps running cumulative volumes and the largest amount on each side. These totals feed the
 * percent getters, which scale a row's volume or cumulative volume against one shared reference on
 * a 0–100 scale. loadOrderBookItems then fetches the user's open orders, stamps each price level
 * with how many of them fall in it, and calls the listener. Setting mode or quoteEnabled rebuilds
 * every row with the new value.
 */
package com.taldaria.wazirx.models

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

import unnamed.ServiceLocator
import unnamed.formatAbbreviatedAmount

/**
 * The counts and maxima are set only by the companion factories, so an instance made with the
 * plain constructor has no rows and zero reference volumes.
 */
class OrderBook : Serializable {
    companion object {
        private const val PRICE_INDEX = 0
        private const val AMOUNT_INDEX = 1
        /**
         * This is read once per instance to seed askCount and bidCount, and again on every
         * listCount read. Changing it affects later books and the shown length, but not the
         * askCount or bidCount of existing books.
         */
        var MAX_ORDER_BOOK_RECORDS = 20


        /**
         * Returns null only for a null map. A missing or non-list "asks" or "bids" entry is
         * treated as empty, so an empty map yields a book with no rows.
         */
        fun init(attributes: Map<String, *>?, exchangeConfig: ExchangeInfo): OrderBook? {

            attributes ?: return null

            val orderBook = OrderBook()

            val orderBookAsks = attributes["asks"] as? List<*> ?: emptyList<List<*>>()
            val orderBookBids = attributes["bids"] as? List<*> ?: emptyList<List<*>>()
            var cumulativeAsk = BigDecimal.ZERO
            var cumulativeBid = BigDecimal.ZERO
            val items: MutableList<OrderBookLineItem> = mutableListOf()

            // rows are read until the first index where neither side yields an item
            var i = 0
            while (true) {
                val ask = orderBookAsks.getOrNull(i) as List<*>?
                val askItem = ask
                    ?.let {
                        // A side is null for this row when its first element is not a string that
                        // parses as a decimal. The amount is checked only after the price, so a
                        // row with an unparseable price leaves the running total and the maximum
                        // untouched.
                        val price = (it.getOrNull(PRICE_INDEX) as? String)?.toBigDecimalOrNull()
                        price ?: return@let null
                        val amount = (it.getOrNull(AMOUNT_INDEX) as? String)?.toBigDecimalOrNull()
                        if (amount != null) {
                            if (amount > orderBook.maxAskVolume) {
                                orderBook.maxAskVolume = amount
                            }
                            // This is a running sum down the ask side: amounts 2, 3, 1 give
                            // cumulative 2, 5, 6, and a row that fails to parse adds nothing.
                            cumulativeAsk = cumulativeAsk.add(amount)

                            OrderBookItem(
                                price,
                                amount,
                                cumulativeAsk,
                                amount.formatAbbreviatedAmount(exchangeConfig.baseCurrency, false),
                                cumulativeAsk.formatAbbreviatedAmount(exchangeConfig.baseCurrency, false)
                            )
                        } else {
                            null
                        }
                    }
                // bids
                val bid = orderBookBids.getOrNull(i) as List<*>?
                val bidItem = bid
                    ?.let {
                        val price = (it.getOrNull(PRICE_INDEX) as? String)?.toBigDecimalOrNull()
                        price ?: return@let null
                        val amount = (it.getOrNull(AMOUNT_INDEX) as? String)?.toBigDecimalOrNull()
                        if (amount != null) {
                            if (amount > orderBook.maxBidVolume) {
                                orderBook.maxBidVolume = amount
                            }
                            cumulativeBid = cumulativeBid.add(amount)
                            OrderBookItem(
                                price,
                                amount,
                                cumulativeBid,
                                amount.formatAbbreviatedAmount(exchangeConfig.baseCurrency, false),
                                cumulativeBid.formatAbbreviatedAmount(exchangeConfig.baseCurrency, false)
                            )
                        } else {
                            null
                        }
                    }

                // Because the loop stops at the first index where both sides fail, rows after such
                // a gap are dropped even if they would parse.
                if (askItem == null && bidItem == null)
                    break
                // These count the rows holding each side. The position helpers below treat row
                // askItemsCount-1 and bidItemsCount-1 as the last row of that side.
                if (askItem != null) {
                    orderBook.askItemsCount += 1
                }
                if (bidItem != null) {
                    orderBook.bidItemsCount += 1
                }

                // Each row is stamped with the book's current mode and quoteEnabled, which here
                // are still the defaults of a fresh instance.
                items.add(OrderBookLineItem(bidItem, askItem, orderBook.mode, orderBook.quoteEnabled))
                i++
            }
            orderBook.orderBookItems = items

            return orderBook
        }

        /**
         * Parses rows the same way as init, but reads the socket keys "a" and "b" and also stores
         * the "s" string as exchange.
         */
        fun initWithSocketData(attributes: Map<String, Any>?, exchangeConfig: ExchangeInfo): OrderBook? {

            if (attributes == null) return null

            val orderBook = OrderBook()

            val askOrders = attributes["a"] as? List<*> ?: emptyList<List<*>>()
            val bidOrders = attributes["b"] as? List<*> ?: emptyList<List<*>>()
            var cumulativeAsk = BigDecimal.ZERO
            var cumulativeBid = BigDecimal.ZERO
            val ob: MutableList<OrderBookLineItem> = mutableListOf()

            // rows are read until the first index where neither side yields an item
            var i = 0
            while (true) {
                val ask = askOrders.getOrNull(i) as List<*>?
                val askOrder = ask
                    ?.let { or ->
                        val price = (or.getOrNull(PRICE_INDEX) as? String)?.toBigDecimalOrNull()
                        price ?: return@let null
                        val amount = (or.getOrNull(AMOUNT_INDEX) as? String)?.toBigDecimalOrNull()
                        if (amount == null)
                            null
                        else {
                            if (amount > orderBook.maxAskVolume) {
                                orderBook.maxAskVolume = amount
                            }
                            cumulativeAsk = cumulativeAsk.add(amount)
                            OrderBookItem(
                                price,
                                amount,
                                cumulativeAsk,
                                amount.formatAbbreviatedAmount(exchangeConfig.baseCurrency, false),
                                cumulativeAsk.formatAbbreviatedAmount(exchangeConfig.baseCurrency, false)
                            )
                        }
                    }

                val bid = bidOrders.getOrNull(i) as List<*>?
                val bidOrder = bid
                    ?.let { or ->
                        val price = (or.getOrNull(PRICE_INDEX) as? String)?.toBigDecimalOrNull()
                        price ?: return@let null
                        val amount = (or.getOrNull(AMOUNT_INDEX) as? String)?.toBigDecimalOrNull()
                        if (amount == null)
                            null
                        else {
                            if (amount > orderBook.maxBidVolume) {
                                orderBook.maxBidVolume = amount
                            }
                            cumulativeBid = cumulativeBid.add(amount)

                            OrderBookItem(
                                price,
                                amount,
                                cumulativeBid,
                                amount.formatAbbreviatedAmount(exchangeConfig.baseCurrency, false),
                                cumulativeBid.formatAbbreviatedAmount(exchangeConfig.baseCurrency, false)
                            )
                        }
                    }

                if (askOrder == null && bidOrder == null)
                    break

                if (askOrder != null) {
                    orderBook.askItemsCount += 1
                }
                if (bidOrder != null) {
                    orderBook.bidItemsCount += 1
                }
                ob.add(OrderBookLineItem(bidOrder, askOrder, orderBook.mode, orderBook.quoteEnabled))
                i++
            }
            orderBook.orderBookItems = ob
            // A missing or non-string "s" leaves exchange null.
            orderBook.exchange = attributes["s"] as? String
            return orderBook
        }
    }

    var orderBookItems: List<OrderBookLineItem> = listOf()
        private set

    /**
     * Used by the CUMULATIVE reference volume: the larger of the cumulative totals at rows
     * askCount-1 and bidCount-1 sets the 100% mark.
     */
    var askCount: Int = MAX_ORDER_BOOK_RECORDS // total ask items that can be shown in ui

    var bidCount: Int = MAX_ORDER_BOOK_RECORDS // total bid items that can be shown in ui

    private var askItemsCount: Int = 0 // current ask items loaded

    private var bidItemsCount: Int = 0 // current bid items loaded

    /**
     * This is the largest single amount seen on the ask side; the AMOUNT reference volume is the
     * larger of this and maxBidVolume.
     */
    private var maxAskVolume: BigDecimal = BigDecimal.ZERO

    private var maxBidVolume: BigDecimal = BigDecimal.ZERO

    var mode: OrderBookMode = OrderBookMode.CUMULATIVE
        set(value) {
            field = value

            // Every row keeps its own copy of the mode, so all rows are rebuilt. The same
            // OrderBookItem objects are reused, so their myOrdersCount values survive the change.
            orderBookItems = orderBookItems.map {
                OrderBookLineItem(it.bidItem, it.askItem, value, it.quoteEnabled)
            }
        }
    /**
     * Starts from the ServiceLocator instance's value at construction. Setting it rebuilds the
     * rows the same way mode does, keeping each row's own mode.
     */
    var quoteEnabled: Boolean =
        ServiceLocator.getInstance().quoteEnabled
        set(value) {
            field = value

            orderBookItems = orderBookItems.map {
                OrderBookLineItem(it.bidItem, it.askItem, it.mode, value)
            }
        }
    var exchange: String? = null

    /**
     * Counts the user's waiting SELL orders on exchangeType whose price falls in this ask level's
     * band, from this row's ask price up to but not including the next row's ask price. The last
     * ask row takes everything at or above its price. For asks 100, 101, 102, a sell at 101.5
     * lands on row 1 and one at 105 on row 2. Null orders and orders on another exchange are
     * ignored.
     */
    private fun getAskOrdersCount(position: Int, exchangeType: String, myOpenOrders: CopyOnWriteArrayList<Order?>?): Int {
        if (myOpenOrders.isNullOrEmpty())
            return 0
        var count = 0
        val referencePrice = orderBookItems[position].askItem?.price ?: BigDecimal.ZERO
        myOpenOrders.forEach { order ->
            if (order?.spotExchangeInfo?.exchange == exchangeType
                && order.state == Order.OrderState.WAIT
                && order.transactionType == OrderTransactionType.SELL
            ) {
                var rangeStartPrice = referencePrice
                var rangeEndPrice = BigDecimal.ZERO
                val orderPrice = order.price

                if (position==askItemsCount-1){ // largest ask price
                    if (rangeStartPrice<=orderPrice){
                        count += 1
                    }
                }else {
                    // If the next row has no ask, the end price becomes zero, so no order can fall
                    // inside the band.
                    rangeEndPrice = orderBookItems[position+1].askItem?.price ?: BigDecimal.ZERO
                    // ref + 1 range
                    if (
                        (rangeEndPrice>orderPrice) && (rangeStartPrice<=orderPrice)
                        ) count += 1
                }
                // show count for orders matching criteria
            }
        }
        return count
    }

    /**
     * Mirrors the ask count for waiting BUY orders: the band runs from this row's bid price down
     * to but not including the next row's bid price. The last bid row takes everything at or below
     * its price. For bids 99, 98, 97, a buy at 98.5 lands on row 0 and one at 90 on row 2.
     */
    private fun getBidOrdersCount(position: Int, exchangeType: String, myOpenOrders: CopyOnWriteArrayList<Order?>?): Int {
        if (myOpenOrders.isNullOrEmpty())
            return 0
        var count = 0
        val referencePrice = orderBookItems[position].bidItem?.price ?: BigDecimal.ZERO
        myOpenOrders.forEach { order ->
            if (order?.spotExchangeInfo?.exchange == exchangeType
                && order.state == Order.OrderState.WAIT
                && order.transactionType == OrderTransactionType.BUY
            ) {
                var rangeStartPrice = referencePrice
                var rangeEndPrice = BigDecimal.ZERO
                val orderPrice = order.price

                if (position==bidItemsCount-1){ // smallest bid price
                    if (rangeStartPrice>=orderPrice){
                        count += 1
                    }
                }else {
                    // If the next row has no bid, the end price is zero, so every positive price
                    // up to this level is counted here.
                    rangeEndPrice = orderBookItems[position+1].bidItem?.price ?: BigDecimal.ZERO
                    // ref + 1 range
                    if (
                        (rangeEndPrice<orderPrice) && (rangeStartPrice>=orderPrice)
                        ) count += 1
                }
                // show count for orders matching criteria
            }
        }
        return count
    }

    /**
     * Clamps position to the last ask row, so a position past the ask side returns that side's
     * final running total: with 5 ask rows, position 19 reads row 4. Returns zero when there are
     * no asks or when that row has no ask.
     */
    private fun getCumulativeAskAmount(position: Int): BigDecimal {
        if (askItemsCount == 0) return BigDecimal.ZERO
        return orderBookItems
            .getOrNull(
                if (askItemsCount <= position)
                    askItemsCount - 1
                else
                    position
            )
            ?.askItem
            ?.cumulativeVolume ?: BigDecimal.ZERO
    }

    /**
     * Applies the same clamping to the bid side, returning the bid side's running total at the
     * clamped row.
     */
    private fun getCumulativeBidAmount(position: Int): BigDecimal {
        if (bidItemsCount == 0) return BigDecimal.ZERO
        return orderBookItems
            .getOrNull(
                if (bidItemsCount <= position)
                    bidItemsCount - 1
                else
                    position
            )
            ?.bidItem
            ?.cumulativeVolume ?: BigDecimal.ZERO
    }

    private fun getReferenceVolume(): BigDecimal = getReferenceVolume(mode)

    /**
     * AMOUNT takes the largest single amount on either side. CUMULATIVE takes the larger side
     * total over the first askCount or bidCount rows, clamped to the rows actually loaded.
     */
    private fun getReferenceVolume(mode: OrderBookMode): BigDecimal {

        return when (mode) {
            OrderBookMode.AMOUNT -> {
                if (maxAskVolume > maxBidVolume) maxAskVolume else maxBidVolume
            }
            OrderBookMode.CUMULATIVE -> {
                val cAsk = getCumulativeAskAmount(askCount - 1)
                val cBid = getCumulativeBidAmount(bidCount - 1)
                if (cAsk > cBid) cAsk else cBid
            }
        }
    }

    /**
     * Gives this row's ask as a percentage of the reference volume, floored at the amount's scale.
     * Amount 3 against reference 8 gives 300/8 = 37.5, floored to 37, while amount 3.0 keeps one
     * decimal and gives 37.5. A zero reference returns 0 instead of dividing. The annotation gives
     * Java callers a version that uses the book's mode.
     */
    @JvmOverloads
    fun getReferencePercentAsk(position: Int, mode: OrderBookMode = this.mode): Float {
        val referenceVolume = getReferenceVolume(mode)
        val amount = when (mode) {
            OrderBookMode.AMOUNT -> {
                // In AMOUNT mode the row index is used directly, unlike the clamped cumulative
                // lookup.
                orderBookItems[position].askItem?.volume ?: BigDecimal.ZERO
            }
            OrderBookMode.CUMULATIVE -> {
                getCumulativeAskAmount(position)
            }
        }
        return if (referenceVolume.compareTo(BigDecimal.ZERO) != 0) {
            (amount * 100.toBigDecimal()).divide(referenceVolume, RoundingMode.FLOOR).toFloat()
        } else BigDecimal.ZERO.toFloat()
    }

    /**
     * This is the bid counterpart, and it shares the same reference volume, so both sides are
     * scaled against one 100% mark.
     */
    @JvmOverloads
    fun getReferencePercentBid(position: Int, mode: OrderBookMode = this.mode): Float {
        val referenceVolume = getReferenceVolume(mode)
        val amount = when (mode) {
            OrderBookMode.AMOUNT -> {
                orderBookItems[position].bidItem?.volume ?: BigDecimal.ZERO
            }
            OrderBookMode.CUMULATIVE -> {
                getCumulativeBidAmount(position)
            }
        }
        return if (referenceVolume.compareTo(BigDecimal.ZERO) != 0) {
            (amount * 100.toBigDecimal()).divide(referenceVolume, RoundingMode.FLOOR).toFloat()
        } else BigDecimal.ZERO.toFloat()
    }

    /**
     * Caps the shown rows at MAX_ORDER_BOOK_RECORDS as it is read at this moment.
     */
    val listCount: Int
        get() = min(orderBookItems.size, MAX_ORDER_BOOK_RECORDS)

    /**
     * Asks the open-orders repository for the user's orders. In the callback, the result (or null)
     * is copied into a CopyOnWriteArrayList and each level's myOrdersCount is recomputed; only
     * then is the listener told. The counts use orderBookItems as it stands when the callback
     * runs.
     */
    fun loadOrderBookItems(exchangeType: String, listener: OrderBookLoadListener?){
        ServiceLocator.getInstance().openOrdersRepository().fetchOrders(
            { openOrders ->
                populateOrderBookItems(exchangeType, openOrders?.let { CopyOnWriteArrayList<Order?>(it) })
                listener?.orderBookLoaded() // ui callback
            },
            false
        )
    }

    /* interface to notify data refresh for current order book status */
    interface OrderBookLoadListener{
        fun orderBookLoaded()
    }
    /**
     * Kotlin's safe-call assignment skips the right-hand side when that side is null, so counts
     * are computed only for rows holding that side. A null or empty order list sets every present
     * count to zero.
     */
    private fun populateOrderBookItems(exchange: String, myOpenOrders: CopyOnWriteArrayList<Order?>?){
        (orderBookItems.indices)
            .forEach {
                // count for each price level
                orderBookItems[it].askItem?.myOrdersCount = getAskOrdersCount(it, exchange, myOpenOrders)
                orderBookItems[it].bidItem?.myOrdersCount = getBidOrdersCount(it, exchange,myOpenOrders)
            }
    }
    /**
     * mode and quoteEnabled are part of equality, so rows rebuilt by a setter compare unequal to
     * the old rows even when they hold the same items.
     */
    data class OrderBookLineItem(
        val bidItem: OrderBookItem?,
        val askItem: OrderBookItem?,
        val mode: OrderBookMode,
        val quoteEnabled: Boolean
    ) : Serializable

    // bid (buy)
    // ask (sell)
    data class OrderBookItem(
        val price: BigDecimal,
        val volume: BigDecimal, // base currency
        val cumulativeVolume: BigDecimal,
        val readableVolume: String,
        val readableCumulativeVolume: String
    ) : Serializable {
        /**
         * Any mode other than CUMULATIVE, including null, returns the single-row volume.
         */
        fun getVolume(mode: OrderBookMode?): BigDecimal {
            return when(mode){
                OrderBookMode.CUMULATIVE -> {
                    cumulativeVolume
                }
                else -> volume
            }
        }
        /**
         * Uses the same rule as getVolume, picking between the two strings built during parsing.
         */
        fun getVolumeString(mode: OrderBookMode?): String {
            return when(mode){
                OrderBookMode.CUMULATIVE -> {
                    readableCumulativeVolume
                }
                else -> readableVolume
            }
        }
        /**
         * Declared in the body, so it is left out of the data class's equals, hashCode, toString
         * and copy. It starts at zero and is filled by populateOrderBookItems.
         */
        var myOrdersCount: Int = 0

        fun hasOpenOrders(): Boolean {
            return myOrdersCount > 0
        }
    }
}
