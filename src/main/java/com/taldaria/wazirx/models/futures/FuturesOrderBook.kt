/*
 * Holds the ask and bid levels of a futures order book and derives the numbers a depth view needs
 * from them. The companion factories fill both sides in the order the source map lists them. As
 * each row is added, its running total is accumulated down the list. The asks and bids getters
 * trim each side to askCount or bidCount. The percent methods scale a row's volume against a
 * reference volume that depends on mode. loadOrderBookItems fetches the user's locally stored
 * futures orders and, in its callback, tags every row with how many waiting orders fall in its
 * price band, then notifies the listener.
 */
package com.taldaria.wazirx.models.futures

import com.taldaria.wazirx.models.OrderBookMode
import com.taldaria.wazirx.models.OrderTransactionType
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min
import unnamed.ServiceLocator
import unnamed.parseBigDecimal
import unnamed.toReadableAmount

class FuturesOrderBook {
    /**
     * One price level. cumulativeVolume is the sum of this row's volume and every earlier row's
     * volume on the same side, as the factories build it. The two readable strings are formatted
     * once at construction, so later writes to price or volume do not change them.
     */
    class OrderBookItem(
        var price: BigDecimal,
        var volume: BigDecimal,
        var cumulativeVolume: BigDecimal,
        val readableVolume: String,
        val readableCumulativeVolume: String,
    ) {
        /**
         * Written only by populateOrderBookItems, so it stays zero until the loadOrderBookItems
         * callback has run.
         */
        var myOrdersCount: Int = 0
        /**
         * Only CUMULATIVE picks the running total; AMOUNT and a null mode both return the row's
         * own volume.
         */
        fun getVolume(mode: OrderBookMode?): BigDecimal =
            if (mode == OrderBookMode.CUMULATIVE) this.cumulativeVolume else this.volume

        fun getVolumeString(mode: OrderBookMode?): String =
            if (mode == OrderBookMode.CUMULATIVE) this.readableCumulativeVolume else this.readableVolume

        fun hasOpenOrders(): Boolean {
            return myOrdersCount > 0
        }
    }

    interface OrderBookLoadListener {
        fun orderBookLoaded()
    }

    /**
     * Index order matters: the order-count methods treat index + 1 as the next price level in the
     * list, and running totals grow with the index.
     */
    private var askItems = ArrayList<OrderBookItem>()
    private var bidItems = ArrayList<OrderBookItem>()
    var mode = OrderBookMode.CUMULATIVE
    var exchange: String? = null

    /**
     * These limit how many rows asks and bids expose and which row supplies the cumulative
     * reference. The default copies MAX_ORDER_BOOK_RECORDS when the book is constructed, so
     * changing that companion value later affects only books created afterwards.
     */
    var askCount: Int = MAX_ORDER_BOOK_RECORDS
    var bidCount: Int = askCount

    /**
     * Takes the longer side, capped at MAX_ORDER_BOOK_RECORDS. For example, 25 asks and 12 bids
     * with a cap of 20 give 20. askCount and bidCount are not consulted.
     */
    val listCount: Int
        get() = min(
            max(this.askItems.size, this.bidItems.size),
            MAX_ORDER_BOOK_RECORDS
        )

    /**
     * Returns either the backing list itself or a subList view of it, not a copy, so later changes
     * to askItems show through.
     */
    val asks: List<OrderBookItem>
        get() {
            if (this.askItems.size <= this.askCount) {
                return this.askItems
            }
            return this.askItems.subList(0, this.askCount)
        }

    val bids: List<OrderBookItem>
        get() {
            if (this.bidItems.size <= this.bidCount) {
                return this.bidItems
            }
            return this.bidItems.subList(0, this.bidCount)
        }

    /**
     * Picks the row with the largest individual volume, not the largest running total. An empty
     * side gives zero.
     */
    private fun getMaxAsk(): BigDecimal {
        if (this.askItems.size > 0) {
            return Collections.max(this.askItems, MaxCompare).volume
        }
        return BigDecimal.ZERO
    }

    private fun getMaxBid(): BigDecimal {
        if (this.bidItems.size > 0) {
            return Collections.max(this.bidItems, MaxCompare).volume
        }
        return BigDecimal.ZERO
    }

    /**
     * Gives the denominator for the percent methods. CUMULATIVE takes each side's running total at
     * its last displayed row (clamped to the last existing row) and returns the larger. For
     * example, 12 asks totalling 30 and 20 bids totalling 45, with both counts at 20, give 45.
     * AMOUNT returns the largest single-row volume across all rows of both sides, including rows
     * beyond the display counts.
     */
    private fun getReferenceVolume(): BigDecimal {
        return when (this.mode) {
            OrderBookMode.CUMULATIVE -> {
                // max(count - 1, 0) keeps the index non-negative when a count is zero.
                val cumulativeAsk = getCumulativeAskAmount(max(this.askCount - 1, 0))
                val cumulativeBid = getCumulativeBidAmount(max(this.bidCount - 1, 0))
                if (cumulativeAsk > cumulativeBid) {
                    cumulativeAsk
                } else {
                    cumulativeBid
                }
            }
            OrderBookMode.AMOUNT -> {
                val maxBid = getMaxBid()
                val maxAsk = getMaxAsk()
                if (maxAsk > maxBid) {
                    maxAsk
                } else {
                    maxBid
                }
            }
        }
    }

    private fun getBidPrice(position: Int): BigDecimal {
        return this.bidItems[position].price
    }

    /**
     * Counts the user's WAIT buy orders on exchangeType whose price lies in (next bid price, this
     * bid price]. The last row takes every order at or below its price. With bids 100 and 99, an
     * order at 99.5 counts for row 0 and one at 98 counts for row 1. An order above the top bid is
     * counted on no row.
     */
    private fun getBidOrdersCount(
        index: Int,
        exchangeType: String,
        myOpenOrders: CopyOnWriteArrayList<FuturesOrder>?
    ): Int {
        if (myOpenOrders == null || myOpenOrders.size == 0) {
            return 0
        }
        var count = 0
        val currentOrderBookPrice = getBidPrice(index)
        for (item in myOpenOrders) {
            // Null entries in the order list are skipped by the continue.
            if ((item
                        ?: continue).exchangeConfig.exchange == exchangeType && item.state == FuturesOrder.FuturesOrderState.WAIT && item.transactionType == OrderTransactionType.BUY) {
                val orderPrice = item.price
                val isSamePosition: Boolean
                isSamePosition = if (index == this.bidItems.size - 1) {
                    currentOrderBookPrice >= orderPrice
                } else {
                    getBidPrice(index + 1) < orderPrice && currentOrderBookPrice >= orderPrice
                }
                if (isSamePosition) {
                    count++
                }
            }
        }
        return count
    }

    private fun getAskPrice(position: Int): BigDecimal {
        return this.askItems[position].price
    }

    /**
     * Mirrors the bid logic for SELL orders with the band [this ask price, next ask price). The
     * last row takes every order at or above its price. With asks 101 and 102, an order at 101.5
     * lands on row 0.
     */
    private fun getAskOrdersCount(
        index: Int,
        exchangeType: String,
        myOpenOrders: CopyOnWriteArrayList<FuturesOrder>?
    ): Int {
        if (myOpenOrders == null || myOpenOrders.size == 0) {
            return 0
        }
        var count = 0
        val currentOrderBookPrice = getAskPrice(index)
        for (item in myOpenOrders) {
            if ((item
                        ?: continue).exchangeConfig.exchange == exchangeType && item.state == FuturesOrder.FuturesOrderState.WAIT && item.transactionType == OrderTransactionType.SELL) {
                val orderPrice = item.price
                val isSamePosition: Boolean
                isSamePosition = if (index == this.askItems.size - 1) {
                    currentOrderBookPrice <= orderPrice
                } else {
                    getAskPrice(index + 1) > orderPrice && currentOrderBookPrice <= orderPrice
                }
                if (isSamePosition) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * A position past the end clamps to the last row, yielding the whole side's total. The
     * position must be non-negative.
     */
    private fun getCumulativeAskAmount(position: Int): BigDecimal {
        if (this.askItems.size == 0) {
            return BigDecimal.ZERO
        }
        val listPosition = if (this.askItems.size <= position) this.askItems.size - 1 else position
        return this.askItems[listPosition].cumulativeVolume
    }

    private fun getCumulativeBidAmount(position: Int): BigDecimal {
        if (this.bidItems.size == 0) {
            return BigDecimal.ZERO
        }
        val listPosition = if (this.bidItems.size <= position) this.bidItems.size - 1 else position
        return this.bidItems[listPosition].cumulativeVolume
    }

    fun getReferencePercentAsk(position: Int): Float {
        return getReferencePercentAsk(position, this.mode)
    }

    /**
     * The mode argument only chooses the numerator; the reference volume always follows this.mode.
     * The result is floored at the scale of volume × 100. For example, a running total of 15.0
     * against a reference of 45 gives 1500.0 / 45 = 33.3. The AMOUNT path indexes the trimmed asks
     * list, so position must be below both askCount and the list size. A zero reference returns 0
     * instead of dividing.
     */
    fun getReferencePercentAsk(
        position: Int,
        mode: OrderBookMode,
    ): Float {
        val referenceVolume = getReferenceVolume()
        val orderVolume =
            when (mode) {
                OrderBookMode.CUMULATIVE -> {
                    getCumulativeAskAmount(position)
                }
                OrderBookMode.AMOUNT -> {
                    asks[position].volume
                }
            }
        return if (referenceVolume.compareTo(BigDecimal.ZERO) != 0) {
            val percentage = orderVolume.multiply(100.toBigDecimal())
            percentage.divide(referenceVolume, RoundingMode.FLOOR).toFloat()
        } else {
            BigDecimal.ZERO.toFloat()
        }
    }

    fun getReferencePercentBid(position: Int): Float {
        return getReferencePercentBid(position, this.mode)
    }

    /**
     * Same calculation as the ask version, using bid running totals or the trimmed bids list.
     */
    fun getReferencePercentBid(
        position: Int,
        mode: OrderBookMode,
    ): Float {
        val referenceVolume = getReferenceVolume()
        val orderVolume =
            when (mode) {
                OrderBookMode.CUMULATIVE -> {
                    getCumulativeBidAmount(position)
                }
                OrderBookMode.AMOUNT -> {
                    bids[position].volume
                }
            }
        return if (referenceVolume.compareTo(BigDecimal.ZERO) != 0) {
            val percentage = orderVolume.multiply(100.toBigDecimal())
            percentage.divide(referenceVolume, RoundingMode.FLOOR).toFloat()
        } else {
            BigDecimal.ZERO.toFloat()
        }
    }

    /**
     * Mutates each row in place and writes it back at the same index. A null or empty order list
     * resets every count to zero.
     */
    private fun populateOrderBookItems(
        exchangeType: String,
        myOpenOrders: CopyOnWriteArrayList<FuturesOrder>?,
    ) {
        for (index in 0 until this.askItems.size) {
            val orderBookItem = this.askItems[index]
            val orderCount = getAskOrdersCount(index, exchangeType, myOpenOrders)
            orderBookItem.myOrdersCount = orderCount
            this.askItems[index] = orderBookItem
        }
        for (index in 0 until this.bidItems.size) {
            val orderBookItem = this.bidItems[index]
            val orderCount = getBidOrdersCount(index, exchangeType, myOpenOrders)
            orderBookItem.myOrdersCount = orderCount
            this.bidItems[index] = orderBookItem
        }
    }

    /**
     * exchangeType is matched against each order's exchangeConfig.exchange. Counts are computed
     * against the rows present when the callback runs, and the listener fires only after both
     * sides are tagged.
     */
    fun loadOrderBookItems(exchangeType: String, listener: OrderBookLoadListener?) {
        // Marks the book rows that hold the user's own open orders, then notifies the listener
        ServiceLocator.getInstance().getFuturesOrderRepository().getMyFuturesOrdersFromLocal({ orders: List<FuturesOrder>? ->
            populateOrderBookItems(exchangeType, orders?.let { CopyOnWriteArrayList(it) })
            listener?.orderBookLoaded()
        }, false)
    }

    companion object {
        /**
         * Mutable; it caps listCount and seeds askCount and bidCount for new books.
         */
        var MAX_ORDER_BOOK_RECORDS = 20
        /**
         * Each depth entry is read as an indexed pair, with the price first and the amount second.
         */
        private const val PRICE_INDEX = 0
        private const val AMOUNT_INDEX = 1

        /**
         * Parses market depth data from an API response.
         */
        fun init(
            attributes: Map<String, Any>?,
            exchangeConfig: FuturesExchangeInfo,
        ): FuturesOrderBook? {
            // Null attributes give null. A missing or non-list "asks" or "bids" leaves that side
            // empty, but a book is still returned. An entry whose price or amount parses to null
            // is skipped and adds nothing to the running total. For example,
            // [["100","2"],["102","3"]] yields rows with cumulative volumes 2 and 5. exchange is
            // left null.
            attributes?.let { attrs ->
                val orderBook = FuturesOrderBook()
                @Suppress("UNCHECKED_CAST")
                (attrs["asks"] as? List<List<String>>)?.let { asks ->
                    var volume = BigDecimal.ZERO
                    for (ask in asks) {
                        val price = ask.getOrNull(PRICE_INDEX).parseBigDecimal() ?: continue
                        val askVolume = ask.getOrNull(AMOUNT_INDEX).parseBigDecimal() ?: continue
                        volume = volume.add(askVolume)
                        val orderBookItem =
                            OrderBookItem(
                                price,
                                askVolume,
                                volume,
                                askVolume.toReadableAmount(null, 0, 14),
                                volume.toReadableAmount(null, 0, 14),
                            )
                        orderBook.askItems.add(orderBookItem)
                    }
                }

                @Suppress("UNCHECKED_CAST")
                (attrs["bids"] as? List<List<String>>)?.let { bids ->
                    var volume = BigDecimal.ZERO
                    for (bid in bids) {
                        val price = bid.getOrNull(PRICE_INDEX).parseBigDecimal() ?: continue
                        val bidVolume = bid.getOrNull(AMOUNT_INDEX).parseBigDecimal() ?: continue
                        volume = volume.add(bidVolume)
                        val orderBookItem =
                            OrderBookItem(
                                price,
                                bidVolume,
                                volume,
                                bidVolume.toReadableAmount(null, 0, 14),
                                volume.toReadableAmount(null, 0, 14),
                            )
                        orderBook.bidItems.add(orderBookItem)
                    }
                }

                return orderBook
            }
            return null
        }

        /**
         * Reads the keys "a", "b" and "s". Price and amount must be Strings; any other entry type
         * is skipped, and so is an entry that fails to parse. The running total is built exactly
         * as in init, and exchange is set only when "s" is a String.
         */
        fun initWithSocketData(
            attributes: Map<String, Any?>?,
            exchangeConfig: FuturesExchangeInfo,
        ): FuturesOrderBook? {
            attributes?.let { attrs ->
                val orderBook = FuturesOrderBook()
                @Suppress("UNCHECKED_CAST")
                (attrs["a"] as? List<List<Any?>>)?.let { asks ->
                    var volume = BigDecimal.ZERO
                    for (ask in asks) {
                        val price = (ask.getOrNull(PRICE_INDEX) as? String) ?: continue
                        val askVolume = (ask.getOrNull(AMOUNT_INDEX) as? String) ?: continue
                        val askVolumeBigDecimal = askVolume.parseBigDecimal() ?: continue
                        val priceBigDecimal = price.parseBigDecimal() ?: continue
                        volume = volume.add(askVolumeBigDecimal)
                        val orderBookItem =
                            OrderBookItem(
                                priceBigDecimal,
                                askVolumeBigDecimal,
                                volume,
                                askVolumeBigDecimal.toReadableAmount(null, 0, 14),
                                volume.toReadableAmount(null, 0, 14),
                            )
                        orderBook.askItems.add(orderBookItem)
                    }
                }

                @Suppress("UNCHECKED_CAST")
                (attrs["b"] as? List<List<Any?>>)?.let { bids ->
                    var volume = BigDecimal.ZERO
                    for (bid in bids) {
                        val price = (bid.getOrNull(PRICE_INDEX) as? String) ?: continue
                        val bidVolume = (bid.getOrNull(AMOUNT_INDEX) as? String) ?: continue
                        val bidBigDecimal = bidVolume.parseBigDecimal() ?: continue
                        val priceBigDecimal = price.parseBigDecimal() ?: continue
                        volume = volume.add(bidBigDecimal)
                        val orderBookItem =
                            OrderBookItem(
                                priceBigDecimal,
                                bidBigDecimal,
                                volume,
                                bidBigDecimal.toReadableAmount(null, 0, 14),
                                volume.toReadableAmount(null, 0, 14),
                            )
                        orderBook.bidItems.add(orderBookItem)
                    }
                }

                (attrs["s"] as? String)?.let { exchange ->
                    orderBook.exchange = exchange
                }

                return orderBook
            }
            return null
        }

        /**
         * Compares individual volumes only, which is why getMaxAsk and getMaxBid ignore running
         * totals.
         */
        private val MaxCompare =
            Comparator { o1: OrderBookItem, o2: OrderBookItem ->
                o1.volume.compareTo(o2.volume)
            }
    }
}
