/*
 * Builds an exchange configuration from a parsed attribute map and answers per-market lookups
 * against it. The companion `init` reads the map's sections in a fixed order because later
 * sections resolve against earlier ones. Spot and P2P markets use the parsed currency list, and
 * futures contracts use the futures margin currencies. Spot markets with no fee info of their own
 * inherit the fees for their quote currency, and their broker settings inherit from the market.
 * Lookups by base and quote join the two into one key, and missing entries fall back to defaults,
 * zero or an empty string instead of null.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.futures.FuturesCryptoCategory
import com.taldaria.wazirx.models.futures.FuturesCurrencyConfig
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import java.math.BigDecimal
import unnamed.DateParser
import com.google.gson.annotations.SerializedName

class DynamicConfig {
    /**
     * Keyed by `currencyType`. `init` fills it from the "currencies" list, and a later entry with
     * the same type replaces an earlier one.
     */
    @SerializedName("currencies")
    private var currencyConfigs: MutableMap<String, CurrencyConfig> = mutableMapOf()

    /**
     * Keyed by each market's `exchange` string. Pair lookups build the key as base plus quote, so
     * a market is found only when its `exchange` equals that joined string.
     */
    @SerializedName("markets")
    private var spotExchangeConfigs: MutableMap<String, SpotExchangeInfo> = mutableMapOf()

    /**
     * Keyed by the lowercased `exchange` of each contract.
     */
    private var futuresExchangeConfigs: MutableMap<String, FuturesExchangeInfo> = mutableMapOf()

    /**
     * Keyed by the `currencyType` of the wrapped currency config.
     */
    private var futuresCurrenciesConfigs: MutableMap<String, FuturesCurrencyConfig> = mutableMapOf()
    /**
     * Kept in input order. `getFuturesCryptoCategory` returns the first entry with a matching id,
     * so a duplicate id is never reached.
     */
    var futuresContractCryptoCategories: MutableList<FuturesCryptoCategory> = mutableListOf()
    /**
     * Keys are copied unchanged from the input and are looked up as "<currency>_<TYPE>_<quote>".
     */
    private var conversionRates: MutableMap<String, BigDecimal> = mutableMapOf()

    @SerializedName("p2pMarkets")
    var p2pMarketConfigs: MutableList<P2PExchangeConfig> = mutableListOf()

    @SerializedName("stMarkets")
    var stMarketConfigs: MutableList<SpotExchangeInfo> = mutableListOf()

    /**
     * `value` forms the middle segment of a conversion-rate key.
     */
    enum class ConversionRateType (val value: String) {
        MARGIN("MARGIN"), SETTLEMENT("SETTLEMENT")
    }

    /**
     * Gets the quote of every parsed spot market whether visible or not, unlike
     * `getExchangeQuoteList`, which keeps only visible ones.
     */
    val exchangeQuotes: MutableSet<String> = mutableSetOf()
    val futuresExchangeQuotes: MutableSet<String> = mutableSetOf()

    fun getCurrency(type: String): CurrencyConfig? = currencyConfigs[type]

    /**
     * The pair ("btc", "inr") is looked up under "btcinr".
     */
    fun getExchangeConfig(baseCurrency: String, quoteCurrency: String): SpotExchangeInfo? {
        return getExchangeConfig(getExchangeType(baseCurrency, quoteCurrency))
    }

    /**
     * A new list in insertion order, since `mutableMapOf` keeps the order in which markets were
     * put.
     */
    fun getExchangeConfigs(): List<SpotExchangeInfo> {
        return this.spotExchangeConfigs.values.toList()
    }

    /**
     * Returns the default fee whenever the pair has no market or the chain gives null. The same
     * rule holds for the sell fee and the minimum volumes below.
     */
    fun getBuyFeePercent(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.buyFeePercent ?: SpotExchangeInfo.DEFAULT_TRANSACTION_FEE_PERCENT
    }

    fun getSellFeePercent(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.sellFeePercent ?: SpotExchangeInfo.DEFAULT_TRANSACTION_FEE_PERCENT
    }

    fun getMinBuyVolume(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.minBuyAmount ?: SpotExchangeInfo.DEFAULT_MIN_TRANSACTION_VOLUME
    }

    fun getMinSellVolume(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.minSellAmount ?: SpotExchangeInfo.DEFAULT_MIN_TRANSACTION_VOLUME
    }

    /**
     * The set drops repeated quotes and keeps the order in which each was first seen. Markets
     * where `isVisible()` is false add nothing.
     */
    fun getExchangeQuoteList(): List<String> {
        val quotes = mutableSetOf<String>()
        spotExchangeConfigs.values.forEach {
            if (it.isVisible()) {
                 quotes.add(it.quoteCurrency.currencyType)
            }
        }
        return quotes.toList()
    }

    /**
     * A currency with no `cryptoRateConfig`, or a null flag, counts as not preferred. The result
     * follows the order of `currencyConfigs`.
     */
    fun getPreferredQuoteCurrencies(): List<String> {
        val quotes = mutableMapOf<String, CurrencyConfig>()
        currencyConfigs.forEach {
            if (it.value.cryptoRateConfig?.isPreferredQuote == true) {
                quotes[it.key] = it.value
            }
        }
        return quotes.values.map { it.currencyType }.toList()
    }

    /**
     * `bidTdsInfo` may have been filled from the quote currency's "spotFees" during `init`. An
     * empty string means no label is available.
     */
    fun getExchangeBuyFeeString(baseCurrency: String, quoteCurrency: String): String {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.bidTdsInfo?.feeLabel ?: ""
    }

    fun getExchangeSellFeeString(baseCurrency: String, quoteCurrency: String): String {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.askTdsInfo?.feeLabel ?: ""
    }

    /**
     * Zero stands for no TDS when the market or its info is missing.
     */
    fun getExchangeBidTds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.bidTdsInfo?.tds ?: BigDecimal.ZERO
    }

    fun getExchangeAskTds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.askTdsInfo?.tds ?: BigDecimal.ZERO
    }

    /**
     * Broker TDS info may be copied from the market's own ask/bid info during `init`, so it can
     * equal the non-broker value.
     */
    fun getBrokerExchangeAskTds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.askTdsInfo?.tds ?: BigDecimal.ZERO
    }

    fun getBrokerExchangeBidTds(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.bidTdsInfo?.tds ?: BigDecimal.ZERO
    }

    fun getBrokerExchangeBuyFeeString(baseCurrency: String, quoteCurrency: String): String {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.bidTdsInfo?.feeLabel ?: ""
    }

    fun getBrokerExchangeSellFeeString(baseCurrency: String, quoteCurrency: String): String {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.askTdsInfo?.feeLabel ?: ""
    }

    /**
     * With marginCurrency "usdt" and quote "inr", this reads the key "usdt_MARGIN_inr".
     */
    fun getMarginConversionRate(marginCurrency: String, quoteCurrency: String): BigDecimal =
        getConversionRate(marginCurrency, ConversionRateType.MARGIN, quoteCurrency
    )

    fun getSettlementConversionRate(settlementCurrency: String, quoteCurrency: String): BigDecimal =
        getConversionRate(settlementCurrency, ConversionRateType.SETTLEMENT, quoteCurrency
    )

    /**
     * A missing key yields ZERO rather than null, so callers cannot tell an absent rate from a
     * zero rate.
     */
    private fun getConversionRate(
        currency: String,
        type: ConversionRateType,
        quoteCurrency: String
    ) =
        conversionRates["${currency}_${type.value}_${quoteCurrency}"] ?: BigDecimal.ZERO

    fun getFuturesMarginCurrency(type: String): FuturesCurrencyConfig? = futuresCurrenciesConfigs[type]

    /**
     * Shared by the broker amount and auto-cancel getters. It is null when the pair has no market
     * or the market has no broker section.
     */
    private fun getBrokerExchangeConfig(baseCurrency: String, quoteCurrency: String): BrokerExchangeConfig? {
        val exchangeInfo = spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]
        return exchangeInfo?.brokerExchange
    }

    fun getMaxBrokerSellAmount(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return getBrokerExchangeConfig(baseCurrency, quoteCurrency)?.maxSellAmount ?: BigDecimal.ZERO
    }

    fun getMaxBrokerBuyAmount(baseCurrency: String, quoteCurrency: String): BigDecimal {
        return getBrokerExchangeConfig(baseCurrency, quoteCurrency)?.maxBuyAmount ?: BigDecimal.ZERO
    }

    /**
     * The fee percent is rendered with `toString()`, and an empty string is returned when any link
     * in the chain is missing.
     */
    fun getBrokerBuyFeePercent(baseCurrency: String, quoteCurrency: String): String {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.bidTdsInfo?.feePercent?.toString() ?: ""
    }

    fun getBrokerSellFeePercent(baseCurrency: String, quoteCurrency: String): String {
        return spotExchangeConfigs[getExchangeType(baseCurrency, quoteCurrency)]?.brokerExchange?.askTdsInfo?.feePercent?.toString() ?: ""
    }

    /**
     * Zero is returned when there is no broker section.
     */
    fun getBrokerAutocancelSeconds(baseCurrency: String, quoteCurrency: String): BigDecimal{
        return getBrokerExchangeConfig(baseCurrency, quoteCurrency)?.autoCancelSeconds ?: BigDecimal.ZERO

    }

    /**
     * Keeps only visible contracts and sorts them by `baseCurrency`. The stable sort keeps map
     * order among equal bases.
     */
    fun getFuturesExchangeConfigs(): List<FuturesExchangeInfo> {
        return futuresExchangeConfigs.values.filter { it.isVisible }.sortedBy { it.baseCurrency }
    }

    /**
     * The joined key is not lowercased here, while `init` stores lowercased keys, so a match needs
     * lowercase input, e.g. ("btc", "usdt") -> "btcusdt".
     */
    fun getFuturesExchangeConfig(baseCurrency: String, quoteCurrency: String): FuturesExchangeInfo? = getFuturesExchangeConfig(getFuturesExchangeType(baseCurrency, quoteCurrency))

    /**
     * Includes hidden contracts. Repeated quotes appear once, in first-seen order.
     */
    fun getFuturesExchangeQuoteList(): List<String> {
        val quotes = mutableSetOf<String>()
        futuresExchangeConfigs.values.forEach {
            quotes.add(it.quoteCurrency)
        }
        return quotes.toList()
    }

    /**
     * Direct lookup with an already joined key.
     */
    fun getExchangeConfig(exchangeType: String): SpotExchangeInfo? {
        return spotExchangeConfigs[exchangeType]
    }

    fun getFuturesExchangeConfig(exchangeType: String): FuturesExchangeInfo? {
        return futuresExchangeConfigs[exchangeType]
    }

    /**
     * Linear scan over the category list.
     */
    fun getFuturesCryptoCategory(id: Int): FuturesCryptoCategory? = futuresContractCryptoCategories.firstOrNull { it.id == id }

    companion object {
        /**
         * Returns null rather than a partial config if any step throws.
         */
        fun init(attrs: Map<String, Any?>): DynamicConfig? {
            return try {
                val dynamicConfig = DynamicConfig()
                // The template's "<CURRENCY>" placeholder is replaced by the currency type or
                // contract asset for entries that lack their own icon.
                val iconURL = attrs["currencyIconURL"] as? String
                dynamicConfig.currencyConfigs = mutableMapOf()
                val currencies = attrs["currencies"] as? List<*>
                currencies?.forEach {
                    // Entries that are not maps are skipped, as are those that
                    // `CurrencyConfig.init` rejects.
                    val currencyAttrs = it as? Map<String, Any>
                    if (currencyAttrs != null) {
                        val currency = CurrencyConfig.init(currencyAttrs)
                        if (currency != null) {
                            if (currency.icon == null && iconURL != null) {
                                currency.icon = iconURL.replace("<CURRENCY>", currency.currencyType)
                            }
                            dynamicConfig.currencyConfigs[currency.currencyType] = currency
                        }
                    }
                }
                // A snapshot taken after all currencies are parsed. Spot and P2P markets can only
                // resolve currencies present here.
                val spotCurrencyList = dynamicConfig.currencyConfigs.values.toList()

                // Keyed by quote currency type, each value holding "bid" and "ask" maps.
                val spotFees = attrs["spotFees"] as? Map<String, Any?>
                dynamicConfig.spotExchangeConfigs = mutableMapOf()
                val exchanges = attrs["spotMarkets"] as? List<*>
                exchanges?.forEach {
                    val exchangeAttrs = it as? Map<String, Any?>
                    if (exchangeAttrs != null) {
                        val exchangeConfig = SpotExchangeInfo.init(exchangeAttrs, spotCurrencyList)
                        if (exchangeConfig != null) {
                            // Fees are looked up per quote currency. Markets whose quote has no
                            // entry keep their own TDS info and get no broker inheritance.
                            val currencyFees = spotFees?.get(exchangeConfig.quoteCurrency.currencyType) as? Map<String, Any?>

                            if (currencyFees != null) {
                                val bidFees = currencyFees["bid"] as? Map<String, Any>
                                // `ExchangeFee.init` may receive null when "bid" is absent or not
                                // a map. Its result is used only if the market has no `bidTdsInfo`
                                // of its own, so market-specific info wins.
                                val buyFees = ExchangeFee.init(bidFees)
                                if (exchangeConfig.bidTdsInfo == null) {
                                    exchangeConfig.bidTdsInfo = buyFees
                                }

                                val askFees = currencyFees["ask"] as? Map<String, Any>
                                val askFees2 = ExchangeFee.init(askFees)
                                if (exchangeConfig.askTdsInfo == null) {
                                    exchangeConfig.askTdsInfo = askFees2
                                }

                                // This runs after the market's own bid/ask info is settled, so the
                                // broker inherits the merged value. Reordering would hand the
                                // broker null where a quote default existed.
                                if (exchangeConfig.brokerExchange != null) {
                                    if (exchangeConfig.brokerExchange?.bidTdsInfo == null) {
                                        exchangeConfig.brokerExchange?.bidTdsInfo = exchangeConfig.bidTdsInfo
                                    }
                                    if (exchangeConfig.brokerExchange?.askTdsInfo == null) {
                                        exchangeConfig.brokerExchange?.askTdsInfo = exchangeConfig.askTdsInfo
                                    }
                                }
                            }
                            // A later market with the same `exchange` replaces the earlier one.
                            // The quote set is unaffected by the repeat.
                            dynamicConfig.spotExchangeConfigs[exchangeConfig.exchange] = exchangeConfig
                            dynamicConfig.exchangeQuotes.add(exchangeConfig.quoteCurrency.currencyType)
                        }
                    }
                }

                // Must follow currency parsing, since each margin currency is built against
                // `currencyConfigs`.
                val futuresMarginCurrencies = attrs["futuresMarginCurrencies"] as? List<*>
                futuresMarginCurrencies?.forEach {
                    val currencyAttrs = it as? Map<String, Any>
                    if (currencyAttrs != null) {
                        val currency = FuturesCurrencyConfig.init(currencyAttrs, dynamicConfig.currencyConfigs)
                        if (currency != null) {
                            dynamicConfig.futuresCurrenciesConfigs[currency.config.currencyType] = currency
                        }
                    }
                }

                dynamicConfig.futuresContractCryptoCategories = mutableListOf()
                val futuresContractCategories = attrs["futuresContractCategories"] as? List<*>
                futuresContractCategories?.forEach {
                    val categoryAttrs = it as? Map<String, Any?>
                    if (categoryAttrs != null) {
                        val category = FuturesCryptoCategory.init(categoryAttrs)
                        if (category != null) {
                            dynamicConfig.futuresContractCryptoCategories.add(category)
                        }
                    }
                }

                // Must follow margin-currency parsing, since contracts are built against
                // `futuresCurrenciesConfigs`.
                dynamicConfig.futuresExchangeConfigs = mutableMapOf()
                val futuresExchanges = attrs["futuresContracts"] as? List<*>
                futuresExchanges?.forEach {
                    val futuresExchangeAttrs = it as? Map<String, Any>
                    if (futuresExchangeAttrs != null) {
                        val futuresExchangeConfig = FuturesExchangeInfo.init(futuresExchangeAttrs, dynamicConfig.futuresCurrenciesConfigs)
                        if (futuresExchangeConfig != null) {
                            if (futuresExchangeConfig.iconURLString == null && iconURL != null) {
                                futuresExchangeConfig.iconURLString = iconURL.replace("<CURRENCY>", futuresExchangeConfig.contractAsset)
                            }
                            // Lowercasing here means lookups must use lowercase keys.
                            val exchangeType = futuresExchangeConfig.exchange.lowercase()
                            dynamicConfig.futuresExchangeConfigs[exchangeType] = futuresExchangeConfig
                            dynamicConfig.futuresExchangeQuotes.add(futuresExchangeConfig.quoteCurrency)
                        }
                    }
                }

                dynamicConfig.conversionRates = mutableMapOf()
                val conversionRates = attrs["futuresConversionRates"] as? Map<String, Any>
                // Each value is turned into a string and parsed. Values that `parseDecimal`
                // returns null for are dropped, so their keys read as ZERO later.
                conversionRates?.forEach { (key, value) ->
                    val decimal = DateParser.parseDecimal(value.toString())
                    if (decimal != null) {
                        dynamicConfig.conversionRates[key] = decimal
                    }
                }

                // Uses the same currency snapshot as the spot markets. Invalid entries are
                // skipped.
                dynamicConfig.p2pMarketConfigs = mutableListOf()
                val p2pMarkets = attrs["p2pMarkets"] as? List<*>
                p2pMarkets?.forEach {
                    val p2pMarketAttrs = it as? Map<String, Any>
                    if (p2pMarketAttrs != null) {
                        val p2pMarket = P2PExchangeConfig.init(p2pMarketAttrs, spotCurrencyList)
                        if (p2pMarket != null) {
                            dynamicConfig.p2pMarketConfigs.add(p2pMarket)
                        }
                    }
                }


                dynamicConfig
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns its argument unchanged.
         */
        fun getExchangeType(type: String) = type

        /**
         * Joins with no separator, e.g. ("eth", "usdt") -> "ethusdt". As a result, different pairs
         * can produce the same key.
         */
        fun getExchangeType(baseCurrency: String, quoteCurrency: String) = "${baseCurrency}${quoteCurrency}"

        /**
         * Builds the same joined form as the spot key, without lowercasing.
         */
        fun getFuturesExchangeType(base: String, quote: String) = "$base$quote"
    }
}
