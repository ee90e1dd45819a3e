/*
 * Names a spot exchange market to open, with an optional tab, and maps both to and from
 * attributes; the tab is stored by its value string.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity

class OpenSpotExchangeAction(val market: String, val tab: SpotExchangeActivity.SpotExchangeTab? = null) :
    BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SPOT_EXCHANGE_ACTION
    }

    override fun getActionHandlerClass(): Class<*> = OpenSpotExchangeHandler::class.java

    override fun toAttributes(): Map<String, Any?> = super.toAttributes().toMutableMap().apply {
        put("market", market)
        tab?.let {
            put("tab", it.value)
        }
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenSpotExchangeAction? {
            if (attributes == null) {
                return null
            }

            val market = attributes["market"] as? String ?: return null
            // A tab string is looked up with findByValue, and a missing or non-string tab leaves
            // tab null. Only a missing market makes init return null.
            val tab: SpotExchangeActivity.SpotExchangeTab? =
                (attributes["tab"] as? String)?.let { SpotExchangeActivity.SpotExchangeTab.findByValue(it) }

            // The type is set again after the base init, so the result carries
            // OPEN_SPOT_EXCHANGE_ACTION whatever the base init applied from the attributes.
            return (BaseAction.init(
                OpenSpotExchangeAction(market, tab), attributes
            ) as? OpenSpotExchangeAction)?.apply { type = ActionType.OPEN_SPOT_EXCHANGE_ACTION }
        }
    }
}
