/*
 * Describes one trading market: its identifier, its base and quote currency configs, fees, minimum
 * amounts, visibility flags, launch date, status notice and blocked order types. init builds it
 * from a parsed attribute map and resolves the currency codes against the supplied currency list.
 * The order types offered for the market are the app-wide list minus this market's blocked ones.
 * equals and hashCode use only the identifier, so configs with the same identifier match in sets
 * and maps even when their settings differ.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.DoNothingAction

import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale


import unnamed.ServiceLocator


class ExchangeConfig(exchange: String, baseCurrency: CurrencyConfig, quoteCurrency: CurrencyConfig) : Serializable {
    var exchange: String = exchange
    var baseCurrency: CurrencyConfig = baseCurrency
    var quoteCurrency: CurrencyConfig = quoteCurrency

    @SerializedName("buyFeePercent")
    var buyFeePercent: BigDecimal = DEFAULT_TRANSACTION_FEE_PERCENT

    @SerializedName("sellFeePercent")
    var sellFeePercent: BigDecimal = DEFAULT_TRANSACTION_FEE_PERCENT

    @SerializedName("minBuyAmount")
    var minBuyAmount: BigDecimal = DEFAULT_MIN_TRANSACTION_VOLUME

    @SerializedName("minSellAmount")
    var minSellAmount: BigDecimal = DEFAULT_MIN_TRANSACTION_VOLUME

    @SerializedName("isDelisted")
    var isDelisted = false

    @SerializedName("isHidden")
    var hidden = false

    @SerializedName("fee")
    var fee: String? = null

    @SerializedName("ask_fee")
    var askTdsInfo: ExchangeFee? = null

    @SerializedName("bid_fee")
    var bidTdsInfo: ExchangeFee? = null

    @SerializedName("brokerMarket")
    var brokerExchange: BrokerExchangeConfig? = null

    @SerializedName("launchDate")
    var launchDate: Date? = null

    @SerializedName("statusInfo")
    var statusInfo: StatusInfo? = null

    @SerializedName("unsupportedOrderTypes")
    var unsupportedOrderTypes: MutableList<String> = ArrayList()

    /**
     * A market is visible only when it is neither delisted nor hidden; isRecentlyListed also
     * requires this.
     */
    val isVisible: Boolean
        get() = !isDelisted && !hidden

    override fun equals(other: Any?): Boolean {
        return if (other is ExchangeConfig) {
            exchange == other.exchange
        } else false
    }

    override fun hashCode(): Int {
        return exchange.hashCode()
    }

    // Listed within the last 15 days (1296000 seconds)
    val isRecentlyListed: Boolean
        get() {
            // A market without a launch date is never treated as recent.
            val launchDate = this.launchDate ?: return false
            return if (!isVisible) {
                false
            } else {
                // Whole seconds elapsed since launch: a launch two days ago gives 172800, which is
                // in range, while a future launch date gives a negative value and so false.
                val seconds = (Date().time - launchDate.time) / 1000
                seconds in 0..1296000
            }
        }

    fun hasStatusInfo(): Boolean {
        return statusInfo != null
    }

    /**
     * Compares the order type's string value with the raw strings kept from the config.
     */
    fun isUnsupported(orderType: Order.OrderType): Boolean {
        for (unsupported in unsupportedOrderTypes) {
            if (unsupported == orderType.value) {
                return true
            }
        }

        return false
    }

    fun getSupportedOrderTypes(): List<OrderTypeInfo> {
        // Requires the service locator to already hold the app config.
        val orderTypes = ServiceLocator.getInstance().getAppConfig().orderTypes
        // With nothing blocked, the app-wide list itself is returned; otherwise a new list keeps
        // the original order and drops each blocked type.
        return if (unsupportedOrderTypes.size == 0) {
            orderTypes
        } else orderTypes.filterNotTo(ArrayList()) { isUnsupported(it.type) }
    }

    companion object {
        val DEFAULT_MIN_TRANSACTION_VOLUME = BigDecimal("0.001")
        /**
         * Built from a double, but 0.25 is exactly representable, so the default is exactly 0.25.
         */
        val DEFAULT_TRANSACTION_FEE_PERCENT = BigDecimal(0.25)

        fun init(attributes: Map<String, Any>, currencyConfigs: List<CurrencyConfig>): ExchangeConfig? {
            return try {
                // Each return null here exits init itself, so a missing type, base or quote key,
                // or a currency code absent from currencyConfigs, rejects the whole market.
                val exchange = attributes["type"] as? String ?: return null

                val baseCurrencyCode = attributes["baseMarket"] as? String ?: return null
                val baseCurrency = currencyConfigs.firstOrNull { it.currencyType == baseCurrencyCode } ?: return null

                val quoteCurrencyCode = attributes["quoteMarket"] as? String ?: return null
                val quoteCurrency = currencyConfigs.firstOrNull { it.currencyType == quoteCurrencyCode } ?: return null

                val exchangeConfig = ExchangeConfig(exchange, baseCurrency, quoteCurrency)

                (attributes["buyFeePercent"] as? Double)?.let {
                    exchangeConfig.buyFeePercent = BigDecimal(it.toString())
                }
                (attributes["sellFeePercent"] as? Double)?.let {
                    exchangeConfig.sellFeePercent = BigDecimal(it.toString())
                }
                (attributes["minBuyAmount"] as? Double)?.let {
                    exchangeConfig.minBuyAmount = BigDecimal(it.toString())
                }
                (attributes["minSellAmount"] as? Double)?.let {
                    exchangeConfig.minSellAmount = BigDecimal(it.toString())
                }
                (attributes["isDelisted"] as? Boolean)?.let {
                    exchangeConfig.isDelisted = it
                }
                (attributes["isHidden"] as? Boolean)?.let {
                    exchangeConfig.hidden = it
                }
                (attributes["fee"] as? String)?.let {
                    exchangeConfig.fee = it
                }
                (attributes["ask_fee"] as? Map<String, Any>)?.let {
                    exchangeConfig.askTdsInfo = ExchangeFee.init(it)
                }
                (attributes["bid_fee"] as? Map<String, Any>)?.let {
                    exchangeConfig.bidTdsInfo = ExchangeFee.init(it)
                }
                (attributes["brokerMarket"] as? Map<String, Any>)?.let {
                    exchangeConfig.brokerExchange = BrokerExchangeConfig.init(it)
                }
                (attributes["launchDate"] as? String)?.let {
                    // A string that does not match the pattern makes parse throw, and the catch
                    // then turns the whole config into null.
                    val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    exchangeConfig.launchDate = iso8601Format.parse(it)
                }
                (attributes["statusInfo"] as? Map<String, Any>)?.let {
                    // The parsed status is tagged as a spot market with this identifier; the safe
                    // calls skip the tagging when StatusInfo.init gives null.
                    exchangeConfig.statusInfo = StatusInfo.init(it)
                    exchangeConfig.statusInfo?.infoFor = StatusInfo.StatusInfoFor.SPOT_EXCHANGE
                    exchangeConfig.statusInfo?.exchangeCode = exchange
                }

                exchangeConfig.unsupportedOrderTypes = ArrayList()
                (attributes["unsupportedOrderTypes"] as? List<Any>)?.forEach {
                    if (it is String) {
                        exchangeConfig.unsupportedOrderTypes.add(it)
                    }
                }

                exchangeConfig
            } catch (e: Exception) {
                // Any exception while building discards the whole config instead of returning a
                // partial one.
                null
            }
        }

        /**
         * Builds a general notice for a new market with a do-nothing button, reading its title,
         * message and button text from string resources through the app instance, which must
         * already exist.
         */
        fun newlyLaunchedExchangeStatus(): StatusInfo {
            return StatusInfo("1").apply {
                type = StatusInfo.StatusType.GENERAL
                title = WazirApp.getInstance().applicationContext.getString(R.string.market_launch_status_title)
                message = WazirApp.getInstance().applicationContext.getString(R.string.market_launch_status_message)
                action = DoNothingAction().apply {
                    title = WazirApp.getInstance().applicationContext.getString(R.string.market_launch_status_button)
                }
            }
        }
    }
}
