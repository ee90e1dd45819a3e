/*
 * Turns a futures ledger entry, given as an attribute map, into a transaction with its kind,
 * contract type, exchange and amount, and formats its time for display. The init factory needs id,
 * type, contract type, symbol, an exchange known for that symbol, and asset, and returns null if
 * any is missing; time and amount are optional. TransactionType maps wire strings to localized
 * labels and supplies the filter choices.
 */
package com.taldaria.wazirx.models.futures

import com.taldaria.wazirx.R
import unnamed.DateParser
import unnamed.AppContextProvider
import unnamed.ServiceLocator
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class FuturesTransaction(var id: Int) {
    var type: TransactionType? = null

    var contractType: FuturesOrder.FuturesOrderContractType? = null

    var assetCurrency: String? = null

    var symbol: String? = null

    var exchange: FuturesExchangeInfo? = null

    var amount: BigDecimal = BigDecimal.ZERO

    var timestamp: Long = 0

    /**
     * Formats epoch milliseconds in the default time zone. hh gives a 12-hour clock with an AM/PM
     * marker, and an unset timestamp of 0 shows the epoch start.
     */
    fun getDisplayDate(): String {
        val sdf = SimpleDateFormat(DATE_DISPLAY_FORMAT)
        val date = Date(timestamp)
        return sdf.format(date)
    }

    /**
     * value holds the wire string that find matches against the map's type entry.
     */
    enum class TransactionType(var value: String) {
        ALL("all"),
        FUNDING_FEE("funding_fee"),
        REALIZED_PNL("realized_pnl"),
        TRADING_FEE("trading_fee"),
        TRADING_FEE_GST("trading_fee_gst"),
        FUNDING_FEE_GST("funding_fee_gst"),
        CLEARANCE_FEE_GST("clearance_fee_gst"),
        CLEARANCE_FEE("clearance_fee");

        /**
         * Labels come from string resources, so an application context must be available through
         * AppContextProvider whenever this runs.
         */
        fun displayName(): String {
            return when (this) {
                ALL -> AppContextProvider.getContext().getString(R.string.all)
                FUNDING_FEE -> AppContextProvider.getContext().getString(R.string.funding_fee)
                REALIZED_PNL -> AppContextProvider.getContext().getString(R.string.realised_pnl)
                CLEARANCE_FEE -> AppContextProvider.getContext().getString(R.string.clearance_fee)
                TRADING_FEE -> AppContextProvider.getContext().getString(R.string.trading_fee)
                TRADING_FEE_GST -> AppContextProvider.getContext().getString(R.string.trading_fee_gst)
                FUNDING_FEE_GST -> AppContextProvider.getContext().getString(R.string.funding_fee_gst)
                CLEARANCE_FEE_GST -> AppContextProvider.getContext().getString(R.string.clearance_fee_gst)
            }
        }

        companion object {

            /**
             * Linear, case-sensitive scan. A null or unrecognized string gives null, which makes
             * init drop the whole transaction.
             */
            fun find(value: String?): TransactionType? {
                TransactionType.values().forEach {
                    if (value == it.value) return it
                }
                return null
            }

            /**
             * The three GST kinds are parsed by find but not offered as filters; the list keeps
             * the order shown.
             */
            fun filterTypes(): List<TransactionType> {
                return listOf(
                    ALL,
                    TRADING_FEE,
                    FUNDING_FEE,
                    REALIZED_PNL,
                    CLEARANCE_FEE
                )
            }
        }
    }

    companion object {
        private const val DATE_DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a"

        fun init(attributes: Map<String, Any?>?): FuturesTransaction? {
            if (attributes == null) return null
            val id = (attributes["id"] as? Number)?.toInt() ?: return null
            val type =
                TransactionType.find(attributes["type"] as? String) ?: return null
            val contractType = FuturesOrder.FuturesOrderContractType.find(
                attributes["contractType"] as? String
            ) ?: return null
            val symbol = attributes["symbol"] as? String ?: return null
            // A symbol with no futures exchange entry in the dynamic config also rejects the
            // transaction.
            val exchange = ServiceLocator.getInstance().dynamicConfig.getFuturesExchangeConfig(symbol) ?: return null
            val assetCurrency = attributes["asset"] as? String ?: return null
            // Reads the same key as symbol, so it cannot be null at this point.
            val assetSymbol = attributes["symbol"] as? String

            val transaction = FuturesTransaction(id)
            transaction.type = type
            transaction.contractType = contractType
            transaction.symbol = assetSymbol
            transaction.assetCurrency = assetCurrency
            transaction.exchange = exchange

            (attributes["time"] as? Number)?.let {
                transaction.timestamp = it.toLong()
            }

            (attributes["amount"] as? String)?.let {
                // An amount the parser rejects leaves amount at zero instead of failing init.
                val amount = DateParser.parseBigDecimal(it)
                if (amount != null) {
                    transaction.amount = amount
                }
            }

            return transaction
        }
    }
}
