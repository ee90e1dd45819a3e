/*
 * Handles the open-futures-contract action: it checks the market name and the futures flag, looks
 * up that market's futures config, then asks for the matching futures exchange through a callback
 * and opens the futures exchange screen with it. An empty market, a missing config or a null
 * exchange completes with false. A disabled flag or an opened screen completes with true.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import unnamed.ServiceLocator
import unnamed.toJson

class OpenFuturesContractHandler: BaseActionHandler<OpenFuturesContractAction, BaseActionResponse>() {
    override fun performAction() {
        // exit if market is not available
        if (action.market.isEmpty()) return completedAction(false)

        // With futures switched off the action counts as done, but no screen opens.
        if (!ServiceLocator.instance.isFuturesFlagEnabled()) return completedAction(true)

        val market = ServiceLocator.instance.dynamicConfig.getFuturesExchangeConfig(action.market)
            ?: return completedAction(false)

        ServiceLocator.instance.withFuturesExchanges(market.baseCurrency, market.quoteCurrency) { exchange ->
            (exchange as FuturesExchange?)?.let { marketReady(it) } ?: completedAction(false)
        }
    }

    private fun marketReady(exchange: FuturesExchange) {
        val intent = Intent(this, FuturesExchangeActivity::class.java).apply {
            putExtra("exchange", exchange.toAttributes().toJson())
            // Source and tab are only added when set, and the tab is sent as its value.
            this@OpenFuturesContractHandler.action.source?.let { putExtra("source", it) }
            this@OpenFuturesContractHandler.action.tab?.let { putExtra("tab", it.value) }
        }
        startActivity(intent)
        completedAction(true)
    }
}
