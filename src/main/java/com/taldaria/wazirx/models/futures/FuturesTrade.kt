/*
 * Holds one futures trade and builds it from two map shapes: init reads long keys such as price
 * and qty, and initWithSocketData reads short socket keys. Both need an id, price, quantity,
 * symbol and side, and both look up the symbol's exchange config in the app database. Each gives
 * null if any of these is missing or not found. Fields that are left unset keep the defaults
 * declared below.
 */
package com.taldaria.wazirx.models.futures

import com.taldaria.wazirx.models.OrderTransactionType
import unnamed.ServiceLocator
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class FuturesTrade(
        private var id: Int,
        exchangeConfig: FuturesExchangeInfo,
        transactionType: OrderTransactionType
) {


    companion object {
        private const val DATE_DISPLAY_FORMAT = "d MMM, hh:mm a"

        fun init(attributes: Map<String, Any?>?): FuturesTrade? {
            if (attributes == null) {
                return null
            }

            //	Necessary fields
            val id = (attributes["id"] as? Number)?.toInt() ?: return null
            val priceString = attributes["price"] as? String ?: return null
            val quantityString = attributes["qty"] as? String ?: return null
            val symbol = attributes["symbol"] as? String ?: return null
            val exchangeConfig = ServiceLocator.getInstance().getAppDatabase().getFuturesExchangeConfig(symbol)
                    ?: return null

            val transactionType = OrderTransactionType.find(
                    attributes["side"] as? String
            ) ?: return null

            val trade = FuturesTrade(id, exchangeConfig, transactionType)
            // Price and quantity stay strings until here, and a string that is not a decimal
            // number makes BigDecimal throw instead of returning null.
            trade.price = BigDecimal(priceString)
            trade.volume = BigDecimal(quantityString)
            trade.transactionType = transactionType

            //	Assign non-mandatory fields
            trade.exchange = attributes["market"] as? String ?: trade.exchange
            // An optional key that is missing or has the wrong type keeps the current value
            // instead of failing the whole parse.
            trade.isBuyerMaker = attributes["isBuyerMaker"] as? Boolean ?: trade.isBuyerMaker
            (attributes["fee"] as? String)?.let { trade.fee = BigDecimal(it) }
            (attributes["time"] as? Number)?.let { trade.timestamp = it.toLong() }
            (attributes["realizedProfit"] as? String)?.let { trade.realizedProfit = BigDecimal(it) }

            return trade
        }

        /**
         * Socket messages use short keys: t is the id, p the price, q the quantity, E the
         * timestamp and s the market. Symbol and side are still read under their full names.
         */
        fun initWithSocketData(attributes: Map<String, Any?>): FuturesTrade? {

            //	Necessary fields
            val id = (attributes["t"] as? Number)?.toInt() ?: return null
            val priceString = attributes["p"] as? String ?: return null
            val quantityString = attributes["q"] as? String ?: return null
            val symbol = attributes["symbol"] as? String ?: return null
            val exchangeConfig = ServiceLocator.getInstance().getAppDatabase().getFuturesExchangeConfig(symbol)
                    ?: return null

            val transactionType = OrderTransactionType.find(
                    attributes["side"] as? String
            ) ?: return null

            val trade = FuturesTrade(id, exchangeConfig, transactionType)
            trade.price = BigDecimal(priceString)
            trade.volume = BigDecimal(quantityString)

            //	Assign non-mandatory fields
            (attributes["E"] as? Number)?.let { trade.timestamp = it.toLong() }

            trade.exchange = attributes["s"] as? String ?: trade.exchange

            return trade
        }

    }

    var exchange: String? = null
    var isBuyerMaker = false
    var exchangeConfig: FuturesExchangeInfo
    var transactionType: OrderTransactionType
    var price: BigDecimal = BigDecimal.ZERO
    var volume: BigDecimal = BigDecimal.ZERO
    /**
     * Milliseconds since the epoch, so a trade without a time key keeps the moment it was built.
     */
    var timestamp = Date().time
    var fee: BigDecimal = BigDecimal.ZERO
    var realizedProfit: BigDecimal = BigDecimal.ZERO



    /**
     * Formatted on each read in the default locale and time zone, so 14:07 on day 5 of March shows
     * as 5 Mar, 02:07 PM in an English locale.
     */
    val displayDate: String
        get() = SimpleDateFormat(DATE_DISPLAY_FORMAT).format(Date(timestamp))

    init {
        this.exchangeConfig = exchangeConfig
        this.transactionType = transactionType
    }


}
