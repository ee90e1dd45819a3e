/*
 * Builds one futures market's contract settings from a loosely typed attribute map and answers
 * leverage, margin, precision and icon queries from them. The companion `init` checks the required
 * keys in order, and any missing value or unknown enum makes it return null. It then fills the
 * optional fields and parses nested maintenance-margin ranges and order filters through the nested
 * classes' own `init` methods. The lateinit fields are assigned only inside that path, so an
 * instance created any other way throws when they are read.
 */
package com.taldaria.wazirx.models.futures

import com.taldaria.wazirx.models.futures.Filters.LimitQtySize
import com.taldaria.wazirx.models.futures.Filters.MinNotional
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.ExchangeFee
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.action.DoNothingAction
import com.taldaria.wazirx.models.futures.FuturesOrder.FuturesOrderType

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.ServiceLocator

class FuturesExchangeInfo {
    lateinit var exchange: String
    lateinit var baseCurrency: String
    lateinit var quoteCurrency: String
    lateinit var marginCurrency: String
    var contractType: FuturesContractType = FuturesContractType.PERPETUAL
    var marginType: FuturesMarginType = FuturesMarginType.ISOLATED
    var contractName: String = ""
    var maxLeverage: Int = 1
    private var _defaultLeverage: Int = 5
    /**
     * Caps the stored default at the market's maximum when read; with maxLeverage 3 and a stored 5
     * it returns 3, and with maxLeverage 10 it returns 5.
     */
    val defaultLeverage: () -> Int = {
        if (maxLeverage > _defaultLeverage) _defaultLeverage else maxLeverage
    }
    lateinit var contractAsset: String
    var marginBufferPercent: BigDecimal = BigDecimal.ZERO
    var orderTypes: List<FuturesOrderType> = listOf()
    var fee:ExchangeFee? = null
    lateinit var marginCurrencyConfig: FuturesCurrencyConfig
    private var defaultMaintenanceMarginPercentage: BigDecimal = BigDecimal.ZERO
    private var maintenanceMarginList: List<MaintenanceMarginConfig> = listOf()
    fun getMaintenanceMarginPercentage(forLeverage: Int) : BigDecimal {
        // Takes the first range whose start and end both include the leverage, so 10 matches 6–20
        // but not 1–5; with no match, or a percentage that won't parse (such as the initial ""),
        // the market-wide default is used.
        val config = maintenanceMarginList.find { it.leverageStart <= forLeverage && forLeverage <= it.leverageEnd }
        return config?.percentage?.toBigDecimalOrNull() ?: defaultMaintenanceMarginPercentage
    }
    var reduceMarginAllowedRatioPercent: BigDecimal = BigDecimal.ZERO
    var limitPriceAllowedVariationPercent: BigDecimal = BigDecimal.ZERO
    var pricePrecision: Int = 0
    var quantityPrecision: Int = 0
    var categories: List<Int> = listOf()
    var hidden: Boolean = false
    val isVisible: Boolean get() {
        return !hidden
    }
    var launchDate: Date? = null
    var filterOption: FilterOption? = null
        private set
    lateinit var quoteMarginCurrencyConfig: FuturesCurrencyConfig

    var iconURLString: String? = null
        set(value) {
            field = value
            // Recomputes the cached URL on every assignment, with a size of the density bucket
            // times 21, narrowed to Short.
            iconURL_21 = iconURL((WazirApp.instance.getDensityBucket() * 21).toShort())
        }
    var iconURL_21: String? = null
        private set

    fun isInrQuoteMarket(): Boolean {
        // The comparison ignores case, so "INR" and "inr" both match.
        return quoteCurrency.equals("inr", true)
    }

    fun iconURL(size: Short): String? {
        // Swaps every "<SIZE>" placeholder for the number; a null template gives null.
        return this.iconURLString?.replace("<SIZE>", size.toString())
    }

    fun quotePrecision(currency: String): Int {
        // Prefers the contract asset's per-quote precision, then the given currency's own
        // precision, and falls back to 0 when neither currency is configured.
        val dynamicConfig = ServiceLocator.getInstance().dynamicConfig
        dynamicConfig.getCurrency(contractAsset)?.let { return it.getQuotePrecision(currency) }
        dynamicConfig.getCurrency(currency)?.let { return it.precision }
        return 0
    }

    enum class FuturesContractType(val value: String) {
        PERPETUAL("perpetual");

        companion object {
            /**
             * Matches the exact, case-sensitive value string; null or unknown identifiers give
             * null.
             */
            fun find(identifier: String?): FuturesContractType? {
                return FuturesContractType.entries.find { it.value == identifier }
            }
        }
    }

    class MaintenanceMarginConfig {
        var leverageStart: Int = 0
        var leverageEnd: Int = 0
        var percentage: String? = ""

        companion object {
            /**
             * Keys that are missing or have the wrong type keep their defaults (0, 0, ""); numeric
             * ranges accept any Number and truncate it through toInt.
             */
            fun init(attributes: Map<String, Any>?): MaintenanceMarginConfig? {
                if (attributes == null) {
                    return null
                }

                return MaintenanceMarginConfig().apply {
                    (attributes["rangeStart"] as? Number)?.toInt()?.let {
                        this.leverageStart = it
                    }
                    (attributes["rangeEnd"] as? Number)?.toInt()?.let {
                        this.leverageEnd = it
                    }
                    (attributes["percentage"] as? String)?.let {
                        this.percentage = it
                    }

                }
            }
        }
    }

    class FilterOption
    {
        var limitQtySize: LimitQtySize? = null
        var minNotional: MinNotional? = null

        companion object {
            fun init(filters: List<Map<String, Any>>?): FilterOption? {
                if (filters == null) {
                    return null
                }
                return FilterOption().apply {
                    for (filter in filters) {
                        // Entries without a string filterType are skipped, and a later entry of
                        // the same type overwrites an earlier one.
                        val type = filter["filterType"] as? String ?: continue
                        when(type) {
                            "limit_qty_size"-> {
                                limitQtySize = LimitQtySize.init(filter)
                            }
                            "min_notional"-> {
                                minNotional = MinNotional.init(filter)
                            }
                            "max_num_orders"-> {
                            }
                            "market_qty_size"-> {
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Besides the declared ParseException from launchDate, the numeric fields use toInt, so a
         * non-numeric string there throws NumberFormatException instead of returning null.
         */
        @Throws(ParseException::class)
        fun init(attributes: Map<String, Any>?, futuresMarginCurrencies: Map<String, FuturesCurrencyConfig>): FuturesExchangeInfo? {
            if (attributes == null) {
                return null
            }

            val instance = FuturesExchangeInfo()
            (attributes["baseAsset"] as? String)?.let {
                instance.baseCurrency = it
            } ?: run {
                return null
            }
            (attributes["quoteAsset"] as? String)?.let {
                instance.quoteCurrency = it
            } ?: run {
                return null
            }
            (attributes["contractType"] as? String)?.let {
                // The inner let yields null when the identifier is unknown, which sends the elvis
                // into the rejecting branch, so an unrecognised contract type fails the whole
                // parse just like a missing one.
                FuturesContractType.find(it)?.let { instance.contractType = it }
            } ?: run {
                return  null
            }
            (attributes["marginType"] as? String)?.let {
                // Same rule as contractType: an unknown margin type rejects the market.
                FuturesMarginType.find(it)?.let { instance.marginType = it }
            } ?: run {
                return null
            }
            (attributes["contractAsset"] as? String)?.let {
                instance.contractAsset = it
            } ?: run {
                return  null
            }
            (attributes["marginAsset"] as? String)?.let {
                instance.marginCurrency = it
            } ?: run {
                return  null
            }
            // The margin-asset code set above is the lookup key, so this must run after
            // marginAsset is read; a currency absent from the supplied map rejects the market.
            futuresMarginCurrencies[instance.marginCurrency]?.let {
                instance.marginCurrencyConfig = it
            } ?: run {
                return null
            }

            // The quote currency must also have a margin config, even when it differs from the
            // margin asset.
            futuresMarginCurrencies[instance.quoteCurrency]?.let {
                instance.quoteMarginCurrencyConfig = it
            } ?: run {
                return null
            }

            // Joins the two codes with no separator, e.g. "btc" and "inr" give "btcinr".
            instance.exchange = "${instance.baseCurrency}${instance.quoteCurrency}"

            (attributes["contractName"] as? String)?.let {
                instance.contractName = it
            }

            (attributes["maxLeverage"] as? String)?.let {
                instance.maxLeverage = it.toInt()
            }

            (attributes["defaultLeverage"] as? String)?.let {
                // Stored as given; defaultLeverage applies the maxLeverage cap when it is read.
                instance._defaultLeverage = it.toInt()
            }

            (attributes["marginBufferPercentage"] as? String)?.let {
                it.toBigDecimalOrNull()?.let { value ->
                    instance.marginBufferPercent = value
                }
            }

            (attributes["fee"] as? Map<*,*>)?.let {
                @Suppress("UNCHECKED_CAST")
                instance.fee = ExchangeFee.init(it as Map<String, Any>)
            }

            var orderTypes = mutableListOf<FuturesOrderType>()
            val types = attributes["orderTypes"] as? List<String>
            types?.forEach {
                // Unrecognised order type names are skipped instead of failing the parse.
                val type = FuturesOrderType.find(it) ?: return@forEach
                if (type == FuturesOrderType.LIMIT) {
                    // Listing LIMIT makes limitPriceVarAllowedPercent mandatory: if it is absent
                    // or not a number, the entire init returns null.
                    instance.limitPriceAllowedVariationPercent = (attributes["limitPriceVarAllowedPercent"] as? String)?.toBigDecimalOrNull() ?: return null
                }
                orderTypes.add(type)
            }
            // A market with no recognised order types is rejected.
            if (orderTypes.isEmpty()) {
                return null
            } else {
                instance.orderTypes = orderTypes
            }

            (attributes["pricePrecision"] as? String)?.let {
                instance.pricePrecision = it.toInt()
            }
            (attributes["quantityPrecision"] as? String)?.let {
                instance.quantityPrecision = it.toInt()
            }

            (attributes["maintenanceMarginPercentage"] as? String)?.let {
                // An unparsable value keeps the zero default that getMaintenanceMarginPercentage
                // falls back to.
                it.toBigDecimalOrNull()?.let { value ->
                    instance.defaultMaintenanceMarginPercentage = value
                }
            }

            (attributes["pricePrecision"] as? String)?.let {
                instance.pricePrecision = it.toInt()
            }
            (attributes["quantityPrecision"] as? String)?.let {
                instance.quantityPrecision = it.toInt()
            }

            (attributes["reduceMarginAllowedRatioPercent"] as? String)?.let {
                it.toBigDecimalOrNull()?.let { value ->
                    instance.reduceMarginAllowedRatioPercent = value
                }
            }

            val maintenanceMarginConfigList = mutableListOf<MaintenanceMarginConfig>()
            (attributes["maintenanceMarginConfig"] as? List<Map<String, Any>>)?.forEach {
                // Each map element becomes one range, even if its keys are missing; only a null
                // element is skipped.
                maintenanceMarginConfigList.add(MaintenanceMarginConfig.init(it) ?: return@forEach)
            }
            instance.maintenanceMarginList = maintenanceMarginConfigList

            (attributes["categories"] as? List<*>)?.let { list ->
                instance.categories = list.mapNotNull { (it as? Number)?.toInt() }
            }

            (attributes["isHidden"] as? Boolean)?.let {
                instance.hidden = it
            }

            (attributes["launchDate"] as? String)?.let {
                // Expects an offset such as +0530 after the seconds; a string that does not match
                // throws ParseException out of init.
                instance.launchDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(it)
            }

            // When filters is absent, filterOption stays null.
            FilterOption.init(attributes["filters"] as? List<Map<String, Any>>)?.let {
                instance.filterOption = it
            }
            (attributes["icon"] as? String)?.let {
                // Assigning through the property setter also fills iconURL_21.
                instance.iconURLString =  it
            }

            return instance
        }

        fun newlyLaunchedExchangeStatus(): StatusInfo {
            // Builds a general status with the fixed identifier "1", localized launch title,
            // message and button text, and an action that does nothing when tapped.
            return StatusInfo("1").apply {
                type = StatusInfo.StatusType.GENERAL
                title = WazirApp.instance.applicationContext.getString(R.string.market_launch_status_title)
                message = WazirApp.instance.applicationContext.getString(R.string.market_launch_status_message)
                action = DoNothingAction().apply {
                    title = WazirApp.instance.applicationContext.getString(R.string.market_launch_status_button)
                }
            }
        }
    }
}
