/*
 * Extends the shared exchange info with spot trading settings: fees, minimum amounts, delisting,
 * fee details, broker config, status info and allowed order types. init has ExchangeInfo.init fill
 * the common fields first, then overrides the defaults only for attributes of the expected type,
 * and returns null if anything throws. equals and hashCode both depend on the exchange field
 * alone.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order.OrderType
import com.taldaria.wazirx.models.StatusInfo.StatusInfoFor
import com.taldaria.wazirx.models.StatusInfo.StatusType
import com.taldaria.wazirx.models.action.DoNothingAction
import unnamed.AppContextProvider
import java.math.BigDecimal
import java.util.Calendar

class SpotExchangeInfo : ExchangeInfo() {

    var buyFeePercent: BigDecimal = DEFAULT_TRANSACTION_FEE_PERCENT

    var sellFeePercent: BigDecimal = DEFAULT_TRANSACTION_FEE_PERCENT

    var minBuyAmount: BigDecimal = DEFAULT_MIN_TRANSACTION_VOLUME

    var minSellAmount: BigDecimal = DEFAULT_MIN_TRANSACTION_VOLUME

    var isDelisted: Boolean = false

    var fee: String? = null

    var askTdsInfo: ExchangeFee? = null

    var bidTdsInfo: ExchangeFee? = null

    var brokerExchange: BrokerExchangeConfig? = null

    var statusInfo: StatusInfo? = null

    var ordertypes : List<OrderType> = emptyList()

    /**
     * Compares only the exchange, matching hashCode, so sets and maps treat two infos for the same
     * market as one.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is SpotExchangeInfo -> {
                exchange == other.exchange
            }
            else -> false
        }
    }

    override fun hashCode(): Int = exchange.hashCode()

    fun hasStatusInfo(): Boolean {
        return statusInfo != null
    }

    /**
     * A market counts as visible only when it is neither delisted nor hidden. hidden is inherited
     * from the parent type.
     */
    fun isVisible(): Boolean = !isDelisted && !hidden

    companion object {

        val DEFAULT_MIN_TRANSACTION_VOLUME = BigDecimal("0.001")
        val DEFAULT_TRANSACTION_FEE_PERCENT = BigDecimal(0.25)

        fun init(attributes: Map<String, Any?>, currencyConfigs: List<CurrencyConfig>): SpotExchangeInfo? {
            try {
                // The base initializer fills the common fields of this fresh instance. If its
                // result is not a SpotExchangeInfo, the method returns null.
                val exchangeInfo =
                    ExchangeInfo.init(SpotExchangeInfo(), attributes as Map<String, Any>, currencyConfigs) as? SpotExchangeInfo
                        ?: return null

                (attributes["buyFeePercent"] as? Double)?.let {
                    // Going through toString keeps the double's short decimal form, so 0.2 becomes
                    // exactly 0.2. Only Double values are read, so an integer or string value
                    // leaves the default.
                    exchangeInfo.buyFeePercent = BigDecimal(it.toString())
                }

                (attributes["sellFeePercent"] as? Double)?.let {
                    exchangeInfo.sellFeePercent = BigDecimal(it.toString())
                }

                (attributes["minBuyAmount"] as? Double)?.let {
                    exchangeInfo.minBuyAmount = BigDecimal(it.toString())
                }

                (attributes["minSellAmount"] as? Double)?.let {
                    exchangeInfo.minSellAmount = BigDecimal(it.toString())
                }

                (attributes["isDelisted"] as? Boolean)?.let {
                    exchangeInfo.isDelisted = it
                }

                (attributes["fee"] as? String)?.let {
                    exchangeInfo.fee = it
                }

                (attributes["ask_fee"] as? Map<String, Any>)?.let {
                    exchangeInfo.askTdsInfo = ExchangeFee.init(it)
                }
                (attributes["bid_fee"] as? Map<String, Any>)?.let {
                    exchangeInfo.bidTdsInfo = ExchangeFee.init(it)
                }

                (attributes["brokerMarket"] as? Map<String, Any>)?.let {
                    exchangeInfo.brokerExchange = BrokerExchangeConfig.init(it)
                }

                (attributes["statusInfo"] as? Map<String, Any?>)?.let {
                    // The status is tagged with SPOT_EXCHANGE and this market's exchange code. The
                    // safe calls skip the tagging when StatusInfo.init returns null.
                    exchangeInfo.statusInfo = StatusInfo.init(it)
                    exchangeInfo.statusInfo?.infoFor = StatusInfoFor.SPOT_EXCHANGE
                    exchangeInfo.statusInfo?.exchangeCode = exchangeInfo.exchange
                }

                // OrderType.find returns null for strings it does not recognise, and those strings
                // are dropped. A missing or non-list value gives an empty list.
                val orderTypes = mutableListOf<OrderType>()
                val orderTypesStr = attributes["orderTypes"] as? List<String>
                orderTypesStr?.forEach { orderTypeString ->
                    OrderType.find(orderTypeString)?.let { orderType->
                        orderTypes.add(orderType)
                    }
                }
                exchangeInfo.ordertypes = orderTypes

                return exchangeInfo
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Builds a general status with id 1 whose texts come from string resources and whose
         * button action does nothing.
         */
        fun newlyLaunchedExchangeStatus(): StatusInfo {
            return StatusInfo("1").apply {
                type = StatusType.GENERAL
                title =
                    AppContextProvider.getInstance().applicationContext.getString(R.string.market_launch_status_title)
                message =
                    AppContextProvider.getInstance().applicationContext.getString(R.string.market_launch_status_message)
                action = DoNothingAction().apply {
                    title =
                        AppContextProvider.getInstance().applicationContext.getString(R.string.market_launch_status_button)
                }
            }
        }
    }

    /**
     * Returns true only for a visible market whose launch date lies between now and 15 days back,
     * which is 1296000 seconds. A launch 10 days ago gives 864000 and passes. A future date gives
     * a negative difference and returns false, as does a missing date.
     */
    fun isRecentlyListed(): Boolean {
        val newListedTimeMarginInSeconds = (15 * 24 * 60 * 60)

        launchDate?.let {
            if(!isVisible())
                return false

            val launchDateCal = Calendar.getInstance()
            launchDateCal.time =  it
            val currentDateCal = Calendar.getInstance()
            val diff = ((currentDateCal.timeInMillis - launchDateCal.timeInMillis)/1000).toInt()
            return if (diff < 0 || diff > newListedTimeMarginInSeconds) false else true
        } ?: return false
    }
}
