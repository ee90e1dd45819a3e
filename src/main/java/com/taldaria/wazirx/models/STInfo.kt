/*
 * Holds display texts and two actions for a market, filled either by Gson through the serialized
 * names or by init from a loose attribute map. init copies only values of the expected type and
 * leaves the rest null. replaceExchangePlaceholders fills angle-bracket unit tokens in a text with
 * the exchange's base and quote currencies, looked up through the service locator's dynamic
 * config.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseAction
import com.google.gson.annotations.SerializedName
import unnamed.ServiceLocator
import unnamed.TextFormatUtils
import java.util.Locale

class STInfo {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("tabTitle")
    var tabTitle: String? = null

    @SerializedName("moreInfoAction")
    var moreInfoAction: BaseAction<*>? = null

    @SerializedName("openExchangeAction")
    var openExchangeAction: BaseAction<*>? = null

    companion object {
        private const val PLACEHOLDER_BASE_UNIT = "<base_unit>"
        private const val PLACEHOLDER_BASE_UNIT_UPPER_CASE = "<BASE_UNIT>"
        private const val PLACEHOLDER_BASE_UNIT_TITLE_CASE = "<Base_Unit>"
        private const val PLACEHOLDER_BASE_UNIT_NAME = "<base_unit_name>"
        private const val PLACEHOLDER_QUOTE_UNIT = "<quote_unit>"
        private const val PLACEHOLDER_QUOTE_UNIT_UPPER_CASE = "<QUOTE_UNIT>"
        private const val PLACEHOLDER_QUOTE_UNIT_TITLE_CASE = "<Quote_Unit>"
        private const val PLACEHOLDER_QUOTE_UNIT_NAME = "<quote_unit_name>"

        /**
         * Each key is read with a safe cast, so a missing key or a value of another type is
         * skipped rather than failing. The action maps go to BaseAction.parseAction and are stored
         * only when it returns an action.
         */
        fun init(attributes: Map<String, Any?>): STInfo? {
            try {
                val configInfo = STInfo()
                (attributes["title"] as? String)?.let {
                    configInfo.title = it
                }
                (attributes["message"] as? String)?.let {
                    configInfo.message = it
                }
                (attributes["tabTitle"] as? String)?.let {
                    configInfo.tabTitle = it
                }

                BaseAction.parseAction(attributes["moreInfoAction"] as? Map<String, Any>)?.let {
                    configInfo.moreInfoAction = it
                }

                BaseAction.parseAction(attributes["openExchangeAction"] as? Map<String, Any>)?.let {
                    configInfo.openExchangeAction = it
                }

                return configInfo
            } catch (_: Exception) {
                // Any exception while parsing yields null for the whole object.
                return null
            }
        }

        /**
         * The text comes back unchanged when the exchange, the text or either currency lookup is
         * missing, so a null text stays null and unmatched tokens stay in place.
         */
        fun replaceExchangePlaceholders(text: String?, exchange: STMarketExchange?): String? {
            exchange ?: return text
            text ?: return text

            val baseCurrencyType = ServiceLocator.getInstance().dynamicConfig.getCurrency(exchange.baseCurrency)
            val quoteCurrencyType = ServiceLocator.getInstance().dynamicConfig.getCurrency(exchange.quoteCurrency)

            if (baseCurrencyType == null || quoteCurrencyType == null) {
                return text
            }

            // Tokens are matched literally and case-sensitively, so each case form needs its own
            // call. For example, with a base currencyType of btc, <base_unit> becomes btc and
            // <BASE_UNIT> becomes BTC. The name tokens use the currency's name in lower case, and
            // a null from capitalizeFirst inserts an empty string.
            return text
                .replace(PLACEHOLDER_BASE_UNIT, baseCurrencyType.currencyType)
                .replace(PLACEHOLDER_BASE_UNIT_TITLE_CASE, TextFormatUtils.capitalizeFirst(baseCurrencyType.currencyType) ?: "")
                .replace(
                    PLACEHOLDER_BASE_UNIT_UPPER_CASE,
                    baseCurrencyType.currencyType.uppercase(Locale.getDefault())
                )
                .replace(PLACEHOLDER_BASE_UNIT_NAME, baseCurrencyType.name.lowercase(Locale.getDefault()))
                .replace(PLACEHOLDER_QUOTE_UNIT, quoteCurrencyType.currencyType)
                .replace(PLACEHOLDER_QUOTE_UNIT_TITLE_CASE, TextFormatUtils.capitalizeFirst(quoteCurrencyType.currencyType) ?: "")
                .replace(
                    PLACEHOLDER_QUOTE_UNIT_UPPER_CASE,
                    quoteCurrencyType.currencyType.uppercase(Locale.getDefault())
                )
                .replace(PLACEHOLDER_QUOTE_UNIT_NAME, quoteCurrencyType.name.lowercase(Locale.getDefault()))
        }
    }
}
