/*
 * Holds the app's remote configuration and answers per-market lookups on it. That configuration
 * covers currencies, markets, order types, P2P and other UI info, third-party sources, status info
 * and fee-consent messages. Config.init builds an instance from a parsed JSON map, reading
 * currencies first because market and P2P parsing receive the currency list; getSerializer writes
 * the config back under the same top-level keys init reads. Market lookups join base and quote
 * currency into one key with getExchangeType and read exchangeConfigs, falling back to a default,
 * zero or an empty string when the market or a nested field is missing. FeeConsentConfig fills fee
 * placeholders in consent messages from an order's market fee info.
 */
package com.taldaria.wazirx.models

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import unnamed.AppUrlHelper
import unnamed.ServiceLocator
import unnamed.JsonMap
import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

class Config {
    /**
     * Keyed by each CurrencyConfig's currencyType; in init a later entry with the same type
     * replaces an earlier one.
     */
    @SerializedName(value = "currencies") private var currencyConfigs = mutableMapOf<String, CurrencyConfig>()
    /**
     * Keyed by ExchangeConfig.exchange, so the base-plus-quote lookups below find a market only
     * when its exchange id equals that concatenation.
     */
    @SerializedName(value = "markets") private var exchangeConfigs = mutableMapOf<String, ExchangeConfig>()
    @SerializedName(value = "preferredQuoteCurrency") var preferredQuoteCurrency: String? = null
        private set
    @SerializedName(value = "minAndroidAppVersion") private var minSupportedVersion: String? = null
    @SerializedName(value = "p2pMarkets") var p2pMarketConfigs = mutableListOf<P2PExchangeConfig>()
    @SerializedName(value = "sources") private var thirdparties = ArrayList<ThirdParty>()
    @SerializedName(value = "p2pUiInfo") var p2PInfo: P2PInfo? = null
        private set
    @SerializedName(value = "stUiInfo") var stInfo: STInfo? = null
        private set
    @SerializedName(value = "stMarkets") var stMarketConfigs: MutableList<ExchangeConfig> = ArrayList()
    @SerializedName(value = "statusInfo")
    var statusInfo: StatusInfo? = null
    @SerializedName(value = "fundsStatusInfo")
    var fundsStatusInfo: StatusInfo? = null
    @SerializedName(value = "depositBonus") private var depositBonus: DepositBonus? = null
    @SerializedName(value = "links") private var links: StaticLinks? = null
    /**
     * After init this list is never empty, because init adds a LIMIT entry when none was parsed.
     */
    @SerializedName("orderTypes") var orderTypes = mutableListOf<OrderTypeInfo>()
    /**
     * Filled only in init with the quote currency type of each parsed market; getSerializer
     * doesn't write it.
     */
    val exchangeQuotes = mutableSetOf<String>()

    @SerializedName(value = "dustToWrx")
    var dustToWrxInfo: DustToWrxInfo? = null
        private set

    /**
     * The fee consent config for trading, may be null.
     */
    @SerializedName(value = "tradingFeeConsent")
    var tradingFeeConsent: FeeConsentConfig? = null

    /**
     * The fee consent config for QBS, may be null.
     */
    @SerializedName(value = "qbsFeeConsent")
    var qbsFeeConsent: FeeConsentConfig? = null

    /**
     * Get the config for a currency.
     * @param type Currency Type
     */
    fun getCurrency(type: String) = currencyConfigs[type]

    /**
     * Falls back to ExchangeConfig.DEFAULT_MIN_TRANSACTION_VOLUME when the market is unknown or
     * has no minBuyAmount; e.g. "abc" and "xyz" look up the key "abcxyz".
     */
    fun getMinBuyVolume(baseCurrency: String, quoteCurrency: String): BigDecimal {
        val symbol = getExchangeType(baseCurrency, quoteCurrency)
        return exchangeConfigs[symbol]?.minBuyAmount ?: ExchangeConfig.DEFAULT_MIN_TRANSACTION_VOLUME
    }

    /**
     * Zero when the market or its bidTdsInfo is absent; the ask and broker variants below follow
     * the same pattern on askTdsInfo and brokerExchange.
     */
    fun getExchangeBidTds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        val symbol = getExchangeType(baseCurrency, quoteCurrency)
        return exchangeConfigs[symbol]?.bidTdsInfo?.tds ?: BigDecimal.ZERO
    }

    /**
     * Reads the nested broker config, so the result is also zero when the market has no
     * brokerExchange.
     */
    fun getBrokerExchangeBidTds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        val symbol = getExchangeType(baseCurrency, quoteCurrency)
        return exchangeConfigs[symbol]?.brokerExchange?.bidTdsInfo?.tds ?: BigDecimal.ZERO
    }

    fun getMinSellVolume(baseCurrency: String, quoteCurrency: String): BigDecimal {
        val symbol = getExchangeType(baseCurrency, quoteCurrency)
        return exchangeConfigs[symbol]?.minSellAmount ?: ExchangeConfig.DEFAULT_MIN_TRANSACTION_VOLUME
    }

    fun getExchangeAskTds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        val symbol = getExchangeType(baseCurrency, quoteCurrency)
        return exchangeConfigs[symbol]?.askTdsInfo?.tds ?: BigDecimal.ZERO
    }

    fun getBrokerExchangeAskTds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        val symbol = getExchangeType(baseCurrency, quoteCurrency)
        return exchangeConfigs[symbol]?.brokerExchange?.askTdsInfo?.tds ?: BigDecimal.ZERO
    }

    /**
     * Gives an empty string rather than null when the market, its bidTdsInfo or the label is
     * missing; the three variants below behave the same way.
     */
    fun getExchangeBuyFeeString(baseCurrency: String, quoteCurrency: String): String {
        return exchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.bidTdsInfo?.feeLabel ?: ""
    }

    fun getBrokerExchangeBuyFeeString(baseCurrency: String, quoteCurrency: String): String {
        return exchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.bidTdsInfo?.feeLabel ?: ""
    }

    fun getExchangeSellFeeString(baseCurrency: String, quoteCurrency: String): String {
        return exchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.askTdsInfo?.feeLabel ?: ""
    }

    fun getBrokerExchangeSellFeeString(baseCurrency: String, quoteCurrency: String): String {
        return exchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.askTdsInfo?.feeLabel ?: ""
    }

    /**
     * Returns all exchange configs as a list.
     */
    fun getExchangeConfigs() = exchangeConfigs.values.toList()

    /**
     * Builds a new list on each access with one entry per distinct quote currency type; the map
     * keeps first-insertion order but holds the value from the last market seen, e.g. markets
     * abcxyz, defxyz, abcqrs give [xyz, qrs].
     */
    val exchangeQuoteList: List<CurrencyConfig>
        get() {
            val currencyMap: MutableMap<String, CurrencyConfig> = mutableMapOf()
            exchangeConfigs.values.forEach { config ->
                currencyMap[config.quoteCurrency.currencyType] = config.quoteCurrency
            }
            return currencyMap.values.asIterable().toList()
        }

    val termsOfServiceLink: String?
        get() = links?.termsOfService

    /**
     * Getter for third party list
     */
    val thirpartyList: ArrayList<ThirdParty>
        get() {
            // Each access returns a fresh list, so callers may change it without touching the
            // parsed sources.
            val thirdPartyList = ArrayList<ThirdParty>()
            for (thirdparty in thirdparties) {
                // The match ignores case, so a code differing from CURRENT_EXCHANGE only in letter
                // case is also left out.
                if (thirdparty.code.equals(ThirdParty.ThirdPartyType.CURRENT_EXCHANGE.value, true)) continue
                else thirdPartyList.add(thirdparty)
            }
            return thirdPartyList
        }

    /**
     * Getter for current exchange third party.
     */
    val currentExchange: ThirdParty?
        get() {
            // Returns the first matching source, ignoring case, or null when none matches or the
            // list is empty.
            for (thirdparty in thirdparties) {
                if (thirdparty.code.equals(ThirdParty.ThirdPartyType.CURRENT_EXCHANGE.value, true)) {
                    return thirdparty
                }
            }
            return null
        }

    /**
     * Null when no deposit bonus program was parsed.
     */
    val depositBonusInfoAction: BaseAction<*>?
        get() = depositBonus?.infoAction


    /**
     * Null when no deposit bonus program is configured, or when the dialog chosen for the
     * hasDeposit case is itself null.
     */
    fun getWithdrawConfirmationDialogInfo(hasDeposit: Boolean): DepositBonus.WithdrawConfirmDialog? {
        return if (depositBonus != null) {
            if (hasDeposit) depositBonus?.confirmDialogWithDeposit
            else depositBonus?.confirmDialogWithoutDeposit
        } else null
    }

    /**
     * Zero when the market or its broker config is missing.
     */
    fun getBrokerAutocancelSeconds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return exchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.autoCancelSeconds ?: BigDecimal.ZERO
    }

    /**
     * Uses BigDecimal.toString, so a missing broker config yields "0", the parsed scale is kept
     * (0.10 stays "0.10"), and very small values can come out in exponent form such as "1E-7".
     */
    fun getBrokerFeePercent(baseCurrency: String, quoteCurrency: String): String {
        val brokerExchangeConfig = getBrokerExchangeConfig(baseCurrency, quoteCurrency)
        return (brokerExchangeConfig?.feePercent ?: BigDecimal.ZERO).toString()
    }

    /**
     * Zero when the market has no broker config; getMaxBrokerSellAmount below does the same.
     */
    fun getMaxBrokerBuyAmount(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return getBrokerExchangeConfig(baseCurrency, quoteCurrency)?.maxBuyAmount ?: BigDecimal.ZERO
    }

    fun getMaxBrokerSellAmount(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return getBrokerExchangeConfig(baseCurrency, quoteCurrency)?.maxSellAmount ?: BigDecimal.ZERO
    }

    /**
     * Falls back to ExchangeConfig.DEFAULT_TRANSACTION_FEE_PERCENT for unknown markets or a
     * missing buyFeePercent; getSellFeePercent below does the same.
     */
    fun getBuyFeePercent(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return exchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.buyFeePercent ?: ExchangeConfig.DEFAULT_TRANSACTION_FEE_PERCENT

    }

    fun getSellFeePercent(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return exchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.sellFeePercent ?: ExchangeConfig.DEFAULT_TRANSACTION_FEE_PERCENT
    }

    /**
     * Looks up by the exchange id as given; the two-argument overload joins base and quote first.
     */
    fun getExchangeConfig(exchangeType: String): ExchangeConfig? = exchangeConfigs[exchangeType]

    fun getExchangeConfig(baseCurrency: String, quoteCurrency: String): ExchangeConfig? = getExchangeConfig(getExchangeType(baseCurrency, quoteCurrency))

    private fun getBrokerExchangeConfig(baseCurrency: String, quoteCurrency: String): BrokerExchangeConfig? {
        return exchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange
    }

    /**
     * Linear scan returning the first entry whose type equals orderType; null when the list is
     * empty or nothing matches.
     */
    fun getOrderTypeInfo(orderType: Order.OrderType): OrderTypeInfo? {
        if (orderTypes.size == 0) {
            return null
        } else {
            for (orderTypeInfo in orderTypes) {
                if (orderTypeInfo.type == orderType) return orderTypeInfo
            }
            return null
        }
    }

    /**
     * Currency types whose cryptoRateConfig marks them as a preferred quote, in currencyConfigs
     * iteration order; currencies without a cryptoRateConfig are left out.
     */
    val preferredQuoteCurrencies: List<String>
        get() = currencyConfigs.filter { (it.value.cryptoRateConfig?.isPreferredQuote == true) }.map { it.value.currencyType }

    /**
     * True only when a minimum version was received and WazirApp.isAboveCurrentVersion reports it
     * as above the running one; false when no minimum is configured.
     */
    val isAppUpdateRequired: Boolean
        get() = minSupportedVersion?.let {
            WazirApp.isAboveCurrentVersion(it)
        } ?: false

    /**
     * Fee consent message config, optionally limited to exchanges with certain quote currencies.
     */
    class FeeConsentConfig(var id: String) {
        /**
         * Stays null unless init finds a String under the matching key; the same holds for
         * message.
         */
        var title: String? = null
        var message: String? = null
        /**
         * HTML by default, kept when init finds no recognised messageType.
         */
        var messageType = MessageType.HTML
        /**
         * An empty list means the consent applies to every exchange.
         */
        var quoteCurrencies = mutableListOf<String>()

        /**
         * An empty quoteCurrencies list allows every exchange. Otherwise an exchange missing from
         * the config is rejected. The lookup goes through ServiceLocator.getInstance().config,
         * not the enclosing instance.
         */
        fun allowedForExchange(exchange: String): Boolean {
            if (quoteCurrencies.isEmpty()) return true

            // Allowed only when the exchange's quote currency is listed in `quoteCurrencies`.
            val exchangeParts = ServiceLocator.getInstance().dynamicConfig.getExchangeConfig(exchange) ?: return false
            // For exchange "abcxyz" whose quote currency type is "xyz", the list ["xyz"] allows it
            // and ["qrs"] does not; the lookup goes through the dynamic config held by
            // ServiceLocator.
            return quoteCurrencies.any { it == exchangeParts.quoteCurrency.currencyType }
        }

        /**
         * SELL orders read askTdsInfo and BUY orders read bidTdsInfo from the order's spot
         * exchange info. Each maker and taker fraction is multiplied by 100 and formatted through
         * the variable_percent_4 string resource. E.g. a maker fee of 0.002 becomes 0.200 before
         * formatting, and a missing fee becomes 0.
         */
        fun substituteFeeConsentValues(message: String, order: Order): String {
            val feeLink = AppUrlHelper.appendRedirectQuery("https://exchange.example/fees")
            val config = order.spotExchangeInfo
            // Any other transaction type replaces the fee placeholders with empty strings, while
            // the fees page placeholder is still filled.
            val (makerFees, takerFees) = when (order.transactionType) {
                OrderTransactionType.SELL -> Pair(
                        String.format(WazirApp.instance.applicationContext.getString(R.string.variable_percent_4), (config.askTdsInfo?.maker
                                ?: BigDecimal.ZERO).times(BigDecimal("100"))),
                        String.format(WazirApp.instance.applicationContext.getString(R.string.variable_percent_4), (config.askTdsInfo?.taker
                                ?: BigDecimal.ZERO).times(BigDecimal("100")))
                )
                OrderTransactionType.BUY -> Pair(
                        String.format(WazirApp.instance.applicationContext.getString(R.string.variable_percent_4), (config.bidTdsInfo?.maker
                                ?: BigDecimal.ZERO).times(BigDecimal("100"))),
                        String.format(WazirApp.instance.applicationContext.getString(R.string.variable_percent_4), (config.bidTdsInfo?.taker
                                ?: BigDecimal.ZERO).times(BigDecimal("100")))
                )
                else -> Pair("", "")
            }

            // Each replace covers every occurrence of its token; a message without placeholders
            // comes back unchanged.
            return message.replace(MAKER_FEE, makerFees).replace(TAKER_FEE, takerFees).replace(FEES_PAGE_LINK, feeLink)
        }

        companion object {
            const val MAKER_FEE = "~{maker_fee}"
            const val TAKER_FEE = "~{taker_fee}"
            const val FEES_PAGE_LINK = "~{fees_page_link}"

            /**
             * Returns null when id is absent or not a String; other fields keep their defaults
             * when missing or of another type.
             */
            fun init(attributes: JsonMap): FeeConsentConfig? {
                val id = attributes["id"] as? String ?: return null
                val consent = FeeConsentConfig(id)
                (attributes["title"] as? String)?.let {
                    consent.title = it
                }
                (attributes["message"] as? String)?.let {
                    consent.message = it
                }
                MessageType.find(attributes["messageType"] as? String)?.let {
                    consent.messageType = it
                }
                // Starts from an empty list, so an absent quoteCurrencies entry leaves the consent
                // valid for every exchange.
                consent.quoteCurrencies = mutableListOf()
                (attributes["quoteCurrencies"] as? List<String>)?.let {
                    it.forEach { currencyString ->
                        consent.quoteCurrencies.add(currencyString)
                    }
                }
                return consent
            }
        }
    }

    class StaticLinks : Serializable {

        var termsOfService: String? = null

        companion object {
            /**
             * Returns null only if something throws; a map without a String termsOfService still
             * yields an instance whose link is null.
             */
            fun init(attributes: Map<String, Any>): StaticLinks? {
                try {
                    val staticLinks = StaticLinks()
                    (attributes["termsOfService"] as? String)?.let { tos ->
                        staticLinks.termsOfService = tos
                    }
                    return staticLinks
                } catch (e: java.lang.Exception) {
                    return null
                }
            }
        }
    }

    companion object {
        /**
         * Identity overload: the given string is already the exchange key.
         */
        fun getExchangeType(type: String) = type

        /**
         * Joins the two codes without a separator, e.g. ("abc", "xyz") gives "abcxyz"; every
         * base/quote lookup in this class uses this key.
         */
        fun getExchangeType(baseCurrency: String, quoteCurrency: String) = String.format("%s%s", baseCurrency, quoteCurrency)

        /**
         * Any exception makes the whole result null and discards what was parsed so far. List
         * entries that aren't maps, or whose own init returns null, are skipped instead, and
         * missing or mistyped top-level keys leave their fields at defaults.
         */
        fun init(attributes: Map<String, Any>): Config? {
            try {
                // Currencies are parsed before markets and P2P markets, because those receive
                // config.currencyConfigs values as their currency list.
                val config = Config()

                // Read the Currency Configuration.
                config.currencyConfigs = LinkedHashMap()
                (attributes["currencies"] as? List<*>)?.let { currencies ->
                    currencies.forEach {
                        (it as? Map<String, Any>)?.let { attributeList ->
                            CurrencyConfig.init(attributeList)?.also { currency ->
                                config.currencyConfigs[currency.currencyType] = currency
                            }
                        }
                    }
                }

                // Read the exchange Config based on the Currency Configurations.
                config.exchangeConfigs = LinkedHashMap()
                (attributes["markets"] as? List<*>)?.let { markets ->
                    markets.forEach {
                        (it as? Map<String, Any>)?.let { attributeList ->
                            ExchangeConfig.init(attributeList, config.currencyConfigs.values.toList())?.also { exchange ->
                                config.exchangeConfigs[exchange.exchange] = exchange
                                // Markets sharing an exchange id keep only the later config in the
                                // map, but both add their quote type to the set.
                                config.exchangeQuotes.add(exchange.quoteCurrency.currencyType)
                            }
                        }
                    }
                }

                // Order types keep input order, and duplicates are kept; getOrderTypeInfo returns
                // the first match.
                config.orderTypes = mutableListOf()
                (attributes["orderTypes"] as? List<*>)?.let { types ->
                    types.forEach {
                        (it as? Map<String, Any>)?.let { attributeList ->
                            OrderTypeInfo.init(attributeList)?.also { orderType ->
                                config.orderTypes.add(orderType)
                            }
                        }
                    }
                }

                // Ensures at least one order type by adding a LIMIT entry named "Limit Order" when
                // none was parsed.
                if (config.orderTypes.isEmpty()) {
                    val orderType = OrderTypeInfo(Order.OrderType.LIMIT).apply {
                        name = "Limit Order"
                    }
                    config.orderTypes.add(orderType)
                }

                // Parse the Peer To Peer (P2P) information
                config.p2pMarketConfigs = mutableListOf()
                (attributes["p2pMarkets"] as? List<*>)?.let { markets ->
                    markets.forEach {
                        (it as? Map<String, Any>)?.let { attributeList ->
                            P2PExchangeConfig.init(attributeList, config.currencyConfigs.values.toList())?.also { p2p ->
                                config.p2pMarketConfigs.add(p2p)
                            }
                        }
                    }
                }

                // Read the 3rd party source configuration
                config.thirdparties = ArrayList()
                (attributes["sources"] as? List<*>)?.let { sources ->
                    sources.forEach {
                        (it as? JsonMap)?.let { attributeList ->
                            ThirdParty.init(attributeList)?.also { thirdParty ->
                                config.thirdparties.add(thirdParty)
                            }
                        }
                    }
                }

                // Read the Preferred Quotes currency configuration.
                (attributes["preferredQuoteCurrency"] as? String)?.let { preferredQuoteCurrencyString ->
                    config.preferredQuoteCurrency = preferredQuoteCurrencyString
                }

                (attributes["p2pUiInfo"] as? JsonMap)?.let { p2pInfoAttributes ->
                    config.p2PInfo = P2PInfo.init(p2pInfoAttributes)
                }
                (attributes["stUiInfo"] as? JsonMap)?.let { stInfoAttributes ->
                    config.stInfo = STInfo.init(stInfoAttributes)
                }
                (attributes["statusInfo"] as? JsonMap)?.let { stInfo ->
                    config.statusInfo = StatusInfo.init(stInfo)
                    // Tags the general status info with APP_LAUNCH and the funds one below with
                    // SPOT_FUNDS; when StatusInfo.init returns null, no tag is set.
                    config.statusInfo?.infoFor = StatusInfo.StatusInfoFor.APP_LAUNCH
                }
                (attributes["fundsStatusInfo"] as? JsonMap)?.let { fundsStatusAttrs ->
                    config.fundsStatusInfo = StatusInfo.init(fundsStatusAttrs)
                    config.fundsStatusInfo?.infoFor = StatusInfo.StatusInfoFor.SPOT_FUNDS
                }
                (attributes["depositBonusProgram"] as? JsonMap)?.let { depositBonusAttrs ->
                    config.depositBonus = DepositBonus.init(depositBonusAttrs)
                }
                (attributes["links"] as? JsonMap)?.let { linksAttrs ->
                    config.links = StaticLinks.init(linksAttrs)
                }

                (attributes["dustToWrx"] as? JsonMap)?.let { dustAttrs ->
                    config.dustToWrxInfo = DustToWrxInfo.init(dustAttrs)
                }
                // Read the Minimum App Version Supported, in case a upgrade is necessary.
                (attributes["minAndroidAppVersion"] as? String)?.let { appVersion ->
                    config.minSupportedVersion = appVersion
                }

                (attributes["tradingFeeConsent"] as? JsonMap)?.let { tradingFeeConsentAttrs ->
                    config.tradingFeeConsent = FeeConsentConfig.init(tradingFeeConsentAttrs)
                }

                (attributes["qbsFeeConsent"] as? JsonMap)?.let { qbsFeeConsentAttrs ->
                    config.qbsFeeConsent = FeeConsentConfig.init(qbsFeeConsentAttrs)
                }
                return config
            } catch (exception: Exception) {
                return null
            }
        }

        /**
         * Writes the config as a JsonObject under the keys init reads. Maps are written as arrays
         * of their values, the list shape init expects, and optional fields that are null are left
         * out. Sub-objects are converted with the app's shared Gson instance.
         */
        fun getSerializer(): JsonSerializer<Config> = JsonSerializer<Config> { src, _, _ ->
            val jsonObject = JsonObject()
            val gson = WazirApp.instance.gson

            // Values follow the map's iteration order, which after init is the order in which each
            // key was first inserted.
            val currencyConfigArray = JsonArray()
            src.currencyConfigs.forEach { currencyConfig ->
                currencyConfigArray.add(gson.toJsonTree(currencyConfig.value))
            }
            jsonObject.add("currencies", currencyConfigArray)

            val exchangeConfigArray = JsonArray()
            src.exchangeConfigs.forEach { exchangeConfig ->
                exchangeConfigArray.add(gson.toJsonTree(exchangeConfig.value))
            }
            jsonObject.add("markets", exchangeConfigArray)

            val orderTypeInfoArray = JsonArray()
            src.orderTypes.forEach { orderTypeInfo ->
                orderTypeInfoArray.add(gson.toJsonTree(orderTypeInfo))
            }
            jsonObject.add("orderTypes", orderTypeInfoArray)

            val p2pExchangeConfigArray = JsonArray()
            src.p2pMarketConfigs.forEach { p2pExchangeConfig ->
                p2pExchangeConfigArray.add(gson.toJsonTree(p2pExchangeConfig))
            }
            jsonObject.add("p2pMarkets", p2pExchangeConfigArray)

            val sourceConfigArray = JsonArray()
            src.thirdparties.forEach { sourceConfig ->
                sourceConfigArray.add(gson.toJsonTree(sourceConfig))
            }
            jsonObject.add("sources", sourceConfigArray)

            src.p2PInfo?.let {
                jsonObject.add("p2pUiInfo", gson.toJsonTree(it))
            }

            src.stInfo?.let {
                jsonObject.add("stUiInfo", gson.toJsonTree(it))
            }

            src.statusInfo?.let {
                jsonObject.add("statusInfo", gson.toJsonTree(it))
            }

            src.fundsStatusInfo?.let {
                jsonObject.add("fundsStatusInfo", gson.toJsonTree(it))
            }

            // Plain string fields are written with addProperty, and only when present.
            if (src.minSupportedVersion != null) jsonObject.addProperty("minAndroidAppVersion", src.minSupportedVersion)

            if (src.preferredQuoteCurrency != null) jsonObject.addProperty("preferredQuoteCurrency", src.preferredQuoteCurrency)


            src.depositBonus?.let {
                // Uses "depositBonusProgram", the key init reads, rather than the field's @SerializedName
                // name.
                jsonObject.add("depositBonusProgram", gson.toJsonTree(it))
            }

            src.links?.let {
                jsonObject.add("links", gson.toJsonTree(it))
            }

            src.dustToWrxInfo?.let {
                jsonObject.add("dustToWrx", gson.toJsonTree(it))
            }

            src.tradingFeeConsent?.let {
                jsonObject.add("tradingFeeConsent", gson.toJsonTree(it))
            }

            src.qbsFeeConsent?.let {
                jsonObject.add("qbsFeeConsent", gson.toJsonTree(it))
            }
            jsonObject
        }
    }
}
