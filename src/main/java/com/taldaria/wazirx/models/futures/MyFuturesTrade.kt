/*
 * Builds futures trade records from key-value maps in two key schemes: one with descriptive keys,
 * and a socket form with short, case-sensitive keys. Each factory first resolves the required
 * fields: ids, the exchange config and fee currency looked up in the current session's dynamic
 * config, the side, and the role. If any of them is absent, it returns null. It then copies
 * optional fields onto the mutable properties, and anything not supplied keeps its default.
 */
package com.taldaria.wazirx.models.futures

import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.OrderTransactionType
import unnamed.AppSessionManager
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class MyFuturesTrade(
    val id: Int,
    val orderId: Int,
    val exchangeConfig: FuturesExchangeInfo,
    val transactionType: OrderTransactionType,
    val feeCurrency: CurrencyConfig,
    val tradeRole: TradeRole
) {

    /**
     * The string value is what the maps carry under the "role" or "r" key.
     */
    enum class TradeRole(val value: String) {
        TAKER("taker"),
        MAKER("maker");

        companion object {
            /**
             * Matching is exact and case-sensitive. A null or unrecognised string returns null,
             * which makes both factories return null.
             */
            fun find(value: String?): TradeRole? {
                TradeRole.values().forEach {
                    if (it.value == value)
                        return it
                }
                return null
            }
        }
    }

    var price: BigDecimal = BigDecimal.ZERO
    var volume: BigDecimal = BigDecimal.ZERO
    var isBuyerMaker = false
    /**
     * Defaults to the moment the object is built, until a "time" or "t" value overwrites it.
     */
    var timestamp = Date().time
    var fee: BigDecimal = BigDecimal.ZERO
    var realizedProfit: BigDecimal = BigDecimal.ZERO
    /**
     * Defaults to ONE. Only init reads a value for it, so socket-built trades always keep ONE.
     */
    var marginConversionRate: BigDecimal = BigDecimal.ONE
    var type: String? = null
    var displayType: String? = null

    /**
     * Formats with the default locale and time zone, using a 12-hour clock. For example, a
     * timestamp of 0 in a UTC zone gives "01 Jan 1970, 12:00 AM".
     */
    val displayDate: String
        get() = SimpleDateFormat(DATE_DISPLAY_FORMAT).format(Date(timestamp))

    companion object {

        private const val DATE_DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a"


        // A null map, or any required key that is missing or of the wrong type, yields null rather
        // than a partial trade. Numeric ids are narrowed with toInt, so a value like 12.7 becomes
        // 12.
        fun init(attributes: Map<String, Any?>?): MyFuturesTrade? {
            attributes?.let {
                val id = (attributes["id"] as? Number)?.toInt() ?: return null
                val orderId = (attributes["orderId"] as? Number)?.toInt() ?: return null
                // Two separate exits to null: the symbol is missing or not a String, or the
                // session has no futures config for it.
                val exchangeConfig = AppSessionManager.currentSession().dynamicConfig.getFuturesExchangeConfig(attributes["symbol"] as? String
                    ?: return null) ?: return null
                val feeCurrency = AppSessionManager.currentSession().dynamicConfig.getCurrency(attributes["feeCurrency"] as? String
                    ?: return null) ?: return null
                val transactionType = OrderTransactionType.find(attributes["side"] as? String) ?: return null
                val tradeRole = TradeRole.find(attributes["role"] as? String) ?: return null
                // Built only once every required field has resolved. Each optional field below
                // overwrites its default only when its key holds the expected type. A number
                // string that toBigDecimalOrNull cannot parse leaves the default in place.
                val order = MyFuturesTrade(id, orderId, exchangeConfig, transactionType, feeCurrency, tradeRole)

                (attributes["price"] as? String)?.let { price ->
                    price.toBigDecimalOrNull()?.let {
                        order.price = it
                    }
                }

                (attributes["qty"] as? String)?.let { volume ->
                    volume.toBigDecimalOrNull()?.let {
                        order.volume = it
                    }
                }

                (attributes["isBuyerMaker"] as? Boolean)?.let {
                    order.isBuyerMaker = it
                }

                (attributes["fee"] as? String)?.let { fee ->
                    fee.toBigDecimalOrNull()?.let {
                        order.fee = it
                    }
                }

                (attributes["type"] as? String)?.let { type ->
                    order.type = type
                }

                (attributes["time"] as? Number)?.let { time ->
                    order.timestamp = time.toLong()
                }

                (attributes["realizedProfit"] as? String)?.let { realizedProfit ->
                    realizedProfit.toBigDecimalOrNull()?.let {
                        order.realizedProfit = it
                    }
                }

                (attributes["marginConversionRate"] as? String)?.let { conversionRate ->
                    conversionRate.toBigDecimalOrNull()?.let {
                        order.marginConversionRate = it
                    }
                }

                (attributes["displayType"] as? String)?.let { type ->
                    order.displayType = type
                }

                return order
            }
            // Reached only when the map itself is null.
            return null
        }

        // Follows the same required-then-optional order as init, but with single-letter keys whose
        // case matters: "s" is the symbol while "S" is the side, and "t" is the time while "T" is
        // the type. Amounts here are parsed with toBigDecimal instead of toBigDecimalOrNull.
        fun initWithSocketData(attributes: Map<String, Any?>?): MyFuturesTrade? {
            attributes?.let {
                val id = (attributes["i"] as? Number)?.toInt() ?: return null
                val orderId = (attributes["o"] as? Number)?.toInt() ?: return null
                val exchangeConfig = AppSessionManager.currentSession().dynamicConfig.getFuturesExchangeConfig(attributes["s"] as? String
                    ?: return null) ?: return null
                val feeCurrency = AppSessionManager.currentSession().dynamicConfig.getCurrency(attributes["fc"] as? String
                    ?: return null) ?: return null
                // The side is looked up through OrderTransactionType.find, and a null from it ends
                // the factory with null.
                val transactionType = OrderTransactionType.find(attributes["S"] as? String) ?: return null
                val tradeRole = TradeRole.find(attributes["r"] as? String) ?: return null
                val order = MyFuturesTrade(id, orderId, exchangeConfig, transactionType, feeCurrency, tradeRole)

                (attributes["p"] as? String)?.let { price ->
                    order.price = price.toBigDecimal()
                }

                (attributes["q"] as? String)?.let { volume ->
                    order.volume = volume.toBigDecimal()
                }

                (attributes["T"] as? String)?.let { type ->
                    order.type = type
                }

                (attributes["m"] as? Boolean)?.let {
                    order.isBuyerMaker = it
                }

                (attributes["f"] as? String)?.let { fee ->
                    order.fee = fee.toBigDecimal()
                }

                (attributes["t"] as? Number)?.let { time ->
                    order.timestamp = time.toLong()
                }

                (attributes["rp"] as? String)?.let { realizedProfit ->
                    order.realizedProfit = realizedProfit.toBigDecimal()
                }

                (attributes["dt"] as? String)?.let { type ->
                    order.displayType = type
                }

                // The trade is returned with marginConversionRate left at its default of ONE.
                return order
            }
            return null
        }

    }

}
