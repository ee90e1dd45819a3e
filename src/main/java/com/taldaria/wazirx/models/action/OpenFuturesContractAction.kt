/*
 * Defines an action that opens a futures contract by its market symbol, with an optional tab, and
 * is handled by OpenFuturesContractHandler. toAttributes writes the symbol under "contractSymbol"
 * and the tab value under "tab", and init reads the same keys back, so an action survives the
 * round trip through attributes.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMap
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeTypeLookup
import unnamed.toMutable

class OpenFuturesContractAction(val market: String,
                                val tab: FuturesExchangeActivity.FuturesTab? = null) :
        BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_FUTURES_CONTRACT_ACTION
    }

    override fun getActionHandlerClass(): Class<*>? {
        return OpenFuturesContractHandler::class.java
    }

    override fun toAttributes(): AttributeMap {
        return super.toAttributes().toMutable().apply {
            put("contractSymbol", market)
            // The tab key is left out when no tab is set.
            tab?.let { put("tab", it.value) }
        }
    }

    companion object {

        /**
         * A contract symbol is required: null attributes, or a "contractSymbol" that is missing or
         * not a String, give null. The tab is looked up from "tab" through
         * FuturesExchangeTypeLookup, which is also given null when that key is absent.
         */
        fun init(attributes: AttributeMap? = null): OpenFuturesContractAction? {
            attributes?.let {
                val contractSymbol = it["contractSymbol"] as? String
                if (contractSymbol != null) {
                    return BaseAction.init(
                            OpenFuturesContractAction(
                                    market = contractSymbol,
                                    tab = FuturesExchangeTypeLookup.fromValue(it["tab"] as? String)
                            ), attributes) as? OpenFuturesContractAction

                }
            }
            return null
        }
    }
}
