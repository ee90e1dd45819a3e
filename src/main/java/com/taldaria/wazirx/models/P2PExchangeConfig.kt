/*
 * Describes a peer-to-peer conversion between a base and a quote currency, and produces the tab
 * title, heading, description and navigation actions shown for it. The companion init builds an
 * instance from a seller configuration map by looking up both asset codes in a list of currency
 * configs, and returns null when anything needed is missing. Every text and route method passes a
 * template through the private placeholder replacer before returning it. Visibility is the inverse
 * of the hidden flag.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.PlaceP2POrderAction
import unnamed.ServiceLocator
import unnamed.TextFormatter
import java.io.Serializable
import java.util.Locale

class P2PExchangeConfig(
    val baseMarket: CurrencyConfig,
    val quoteMarket: CurrencyConfig,
    private val hidden: Boolean = false,
) : Serializable {

    fun getTabTitle(): String {
        return "P2P"
    }

    /**
     * Suppose the current config has base currencyType "btc" and quote "inr". This then returns
     * "Convert INR into BTC".
     */
    fun getTitle(): String {
        return "Convert <QUOTE_UNIT> into <BASE_UNIT>"
            .replaceP2pPlaceholders()
    }

    /**
     * Only the upper-case placeholders appear here, so both units show upper-cased in the
     * description.
     */
    fun getDescription(): String {
        return ("Use CoinHarbor P2P and convert your <QUOTE_UNIT> into <BASE_UNIT> instantly at 0 fee. " +
            "Buy <BASE_UNIT> from verified sellers by directly paying them and we will ensure the smoothness" +
            " of the transaction.")
            .replaceP2pPlaceholders()
    }

    /**
     * The route is built anew on each call, for example "/p2p/BTC-INR?tab=orders" with the btc/inr
     * config. The buy action differs only in its tab query.
     */
    fun getOrdersAction(): PlaceP2POrderAction = PlaceP2POrderAction(
        "/p2p/<BASE_UNIT>-<QUOTE_UNIT>?tab=orders".replaceP2pPlaceholders(),
    )

    fun getBuyAction(): PlaceP2POrderAction = PlaceP2POrderAction(
        "/p2p/<BASE_UNIT>-<QUOTE_UNIT>?tab=buy-sell".replaceP2pPlaceholders(),
    )

    val isVisible: Boolean
        get() = !hidden

    /**
     * Fills placeholders from the session's current P2P config, not from this
     * instance's markets; with no such config the string comes back unchanged.
     */
    private fun String.replaceP2pPlaceholders(): String {
        return ServiceLocator.getInstance().p2pExchangeConfig()?.let {
            val baseCurrency = it.baseMarket
            val quoteCurrency = it.quoteMarket
            // Replacement is case-sensitive. No placeholder occurs inside another, because
            // "<base_unit>" closes with ">" where "<base_unit_name>" continues. The order of the
            // chained calls therefore does not change the result. A null title-case result inserts
            // an empty string.
            replace(PLACEHOLDER_P2P_BASE_UNIT, baseCurrency.currencyType)
                .replace(
                    PLACEHOLDER_P2P_BASE_UNIT_TITLE_CASE,
                    TextFormatter.titleCase(baseCurrency.currencyType) ?: "",
                )
                .replace(
                    PLACEHOLDER_P2P_BASE_UNIT_UPPER_CASE,
                    baseCurrency.currencyType.uppercase(Locale.getDefault()),
                )
                .replace(PLACEHOLDER_P2P_BASE_UNIT_NAME, baseCurrency.name.lowercase(Locale.getDefault()))
                .replace(PLACEHOLDER_P2P_QUOTE_UNIT, quoteCurrency.currencyType)
                .replace(
                    PLACEHOLDER_P2P_QUOTE_UNIT_TITLE_CASE,
                    TextFormatter.titleCase(quoteCurrency.currencyType) ?: "",
                )
                .replace(
                    PLACEHOLDER_P2P_QUOTE_UNIT_UPPER_CASE,
                    quoteCurrency.currencyType.uppercase(Locale.getDefault()),
                )
                .replace(
                    PLACEHOLDER_P2P_QUOTE_UNIT_NAME,
                    quoteCurrency.name.lowercase(Locale.getDefault()),
                )
        } ?: this
    }

    companion object {
        private const val ICON_SIZE_PARAM = "<SIZE>"
        /**
         * Base unit placeholders in the P2P title, description and actions, replaced
         * with the base market of the current P2P config.
         */
        private const val PLACEHOLDER_P2P_BASE_UNIT = "<base_unit>"
        private const val PLACEHOLDER_P2P_BASE_UNIT_TITLE_CASE = "<Base_Unit>"
        private const val PLACEHOLDER_P2P_BASE_UNIT_NAME = "<base_unit_name>"
        /**
         * This is the only base form the templates in this class use, so base units always appear
         * as upper-cased currencyType.
         */
        private const val PLACEHOLDER_P2P_BASE_UNIT_UPPER_CASE = "<BASE_UNIT>"

        /**
         * Quote unit placeholders in the P2P title, description and actions, replaced
         * with the quote market of the current P2P config.
         */
        private const val PLACEHOLDER_P2P_QUOTE_UNIT = "<quote_unit>"
        private const val PLACEHOLDER_P2P_QUOTE_UNIT_TITLE_CASE = "<Quote_Unit>"
        private const val PLACEHOLDER_P2P_QUOTE_UNIT_UPPER_CASE = "<QUOTE_UNIT>"
        private const val PLACEHOLDER_P2P_QUOTE_UNIT_NAME = "<quote_unit_name>"

        /**
         * Reads the keys baseAsset, quoteAsset and isHidden. Returns null if either asset is
         * absent or not a String. It also returns null if no currency config has that exact
         * currencyType. When several configs match, the first in list order is used.
         */
        fun init(
            sellerConfiguration: Map<String, Any>,
            configurations: List<CurrencyConfig>,
        ): P2PExchangeConfig? {
            val baseAsset = sellerConfiguration["baseAsset"] as? String ?: return null
            val quoteAsset = sellerConfiguration["quoteAsset"] as? String ?: return null

            val baseAssetConfig = configurations.find { it.currencyType == baseAsset } ?: return null
            val quoteAssetConfig = configurations.find { it.currencyType == quoteAsset } ?: return null
            // An isHidden value that is missing or not a Boolean leaves the config visible.
            val isHidden = sellerConfiguration["isHidden"] as? Boolean ?: false

            return P2PExchangeConfig(
                baseMarket = baseAssetConfig,
                quoteMarket = quoteAssetConfig,
                hidden = isHidden,
            )
        }
    }
}
