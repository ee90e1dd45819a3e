/*
 * Holds the texts, icon URLs, visibility flags and actions of a P2P section, built from an
 * attribute map by init. The text getters and the icon URL methods pass their values through
 * replaceP2pPlaceholders. That method swaps unit tokens for the currencies of the configured P2P
 * base and quote markets at read time, so a later change to that config shows up on the next read
 * without rebuilding the object.
 */
package com.taldaria.wazirx.models

import unnamed.DensityHolder

import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import unnamed.ServiceLocator
import unnamed.BulletListFormatter
import java.io.Serializable
import java.util.Locale

class P2PInfo : Serializable {
    /**
     * Raw URL template, kept private because it may hold <SIZE> and unit tokens; read it through
     * getBaseImageUrl.
     */
    private var baseImageUrl: String? = null

    private var quoteImageUrl: String? = null

    var isVisibleInMarkets = false
    var isVisibilityInFunds = false

    var buyAction: BaseAction<*>? = null
    var myOrdersAction: BaseAction<*>? = null

    /**
     * The getter resolves placeholders on every read, so it returns an empty string rather than
     * null when nothing was set; the same holds for tabTitle and description.
     */
    var title: String? = null
        get() = replaceP2pPlaceholders(field)
        set(title) {
            field = title
        }

    var tabTitle: String? = null
        get() = replaceP2pPlaceholders(field)
        set(tabTitle) {
            field = tabTitle
        }

    var description: String? = null
        get() = replaceP2pPlaceholders(field)
        set(description) {
            field = description
        }

    fun getBaseImageUrl(iconSize: Int): String? {
        if (!BulletListFormatter.isPresent(baseImageUrl))
            return null
        // Scales the requested size by screen density, e.g. 24 at a scale of 2 gives 48, whose
        // string form replaces each <SIZE> before unit tokens are filled in.
        val size = iconSize * DensityHolder.getInstance().scale
        return replaceP2pPlaceholders(baseImageUrl!!.replace(ICON_SIZE_PARAM, size.toString()))
    }

    fun getQuoteImageUrl(iconSize: Int): String? {
        if (!BulletListFormatter.isPresent(quoteImageUrl))
            return null
        val size = iconSize * DensityHolder.getInstance().scale
        return replaceP2pPlaceholders(quoteImageUrl!!.replace(ICON_SIZE_PARAM, size.toString()))
    }

    companion object {
        private const val PLACEHOLDER_P2P_BASE_UNIT = "<base_unit>"
        private const val PLACEHOLDER_P2P_BASE_UNIT_NAME = "<base_unit_name>"
        private const val PLACEHOLDER_P2P_BASE_UNIT_TITLE_CASE = "<Base_Unit>"
        private const val PLACEHOLDER_P2P_BASE_UNIT_UPPER_CASE = "<BASE_UNIT>"
        private const val PLACEHOLDER_P2P_QUOTE_UNIT = "<quote_unit>"
        private const val PLACEHOLDER_P2P_QUOTE_UNIT_NAME = "<quote_unit_name>"
        private const val PLACEHOLDER_P2P_QUOTE_UNIT_TITLE_CASE = "<Quote_Unit>"
        private const val PLACEHOLDER_P2P_QUOTE_UNIT_UPPER_CASE = "<QUOTE_UNIT>"
        private const val ICON_SIZE_PARAM = "<SIZE>"

        /**
         * Copies each known key only when its value has the expected type, so missing or mistyped
         * entries keep the defaults (null text, false flags); any exception thrown while reading
         * makes the whole result null.
         */
        fun init(attributes: Map<String, Any?>): P2PInfo? {
            try {
                val model = P2PInfo()

                val title = attributes["title"]
                if (title is String)
                    model.title = title as String?

                val tabTitle = attributes["tabTitle"]
                if (tabTitle is String)
                    model.tabTitle = tabTitle as String?

                val description = attributes["description"]
                if (description is String)
                    model.description = description as String?

                val baseImageUrl = attributes["baseImageUrl"]
                if (baseImageUrl is String)
                    model.baseImageUrl = baseImageUrl as String?

                val quoteImageUrl = attributes["quoteImageUrl"]
                if (quoteImageUrl is String)
                    model.quoteImageUrl = quoteImageUrl as String?

                val visibleInFunds = attributes["visibleInFunds"]
                if (visibleInFunds is Boolean)
                    model.isVisibilityInFunds = visibleInFunds

                val visibleInMarkets = attributes["visibleInMarkets"]
                if (visibleInMarkets is Boolean)
                    model.isVisibleInMarkets = visibleInMarkets

                // A value that isn't a map becomes null through the safe cast, and the action
                // field is only assigned when parsing yields an action.
                BaseAction.parseAction(attributes["buyAction"] as? Map<String, Any>)
                        ?.let { model.buyAction = it }

                BaseAction.parseAction(attributes["myOrdersAction"] as? Map<String, Any>)
                        ?.let { model.myOrdersAction = it }
                return model
            } catch (e: Exception) {
                return null
            }

        }

        /**
         * Returns the input unchanged, tokens included, when there is no P2P config or either
         * market's currency can't be found.
         */
        fun replaceP2pPlaceholders(content: String?): String {
            if (content == null) return ""
            val config = ServiceLocator.getInstance().p2pExchangeConfig()
                    ?: return content
            val baseCurr = ServiceLocator.getInstance().marketData().getCurrency(config.baseMarket.currencyType) ?: return content
            val quoteCurr = ServiceLocator.getInstance().marketData().getCurrency(config.quoteMarket.currencyType) ?: return content
            // String.replace is case-sensitive, so <base_unit>, <Base_Unit> and <BASE_UNIT> are
            // distinct tokens; e.g. with currencyType btc they become btc, its titleCase form and
            // BTC, while the _name tokens take the currency name lowercased.
            return content.replace(Companion.PLACEHOLDER_P2P_BASE_UNIT, baseCurr.currencyType)
                    .replace(Companion.PLACEHOLDER_P2P_BASE_UNIT_TITLE_CASE, BulletListFormatter.titleCase(baseCurr.currencyType) ?: "")
                    .replace(Companion.PLACEHOLDER_P2P_BASE_UNIT_UPPER_CASE, baseCurr.currencyType.uppercase(Locale.getDefault()))
                    .replace(Companion.PLACEHOLDER_P2P_BASE_UNIT_NAME, baseCurr.name.lowercase(Locale.getDefault()))
                    .replace(Companion.PLACEHOLDER_P2P_QUOTE_UNIT, quoteCurr.currencyType)
                    .replace(Companion.PLACEHOLDER_P2P_QUOTE_UNIT_TITLE_CASE, BulletListFormatter.titleCase(quoteCurr.currencyType) ?: "")
                    .replace(Companion.PLACEHOLDER_P2P_QUOTE_UNIT_UPPER_CASE, quoteCurr.currencyType.uppercase(Locale.getDefault()))
                    .replace(Companion.PLACEHOLDER_P2P_QUOTE_UNIT_NAME, quoteCurr.name.lowercase(Locale.getDefault()))
        }
    }


}
