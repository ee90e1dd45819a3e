/*
 * Opens the spot trading screen for the market named in the action. performAction rejects an empty
 * market name and otherwise asks the service locator for that market, passing the result to
 * onMarketLoaded. That method fails on null, or calls marketReady to build and start the activity
 * intent and report success.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import unnamed.GsonUtils
import unnamed.ServiceLocator

class OpenSpotExchangeHandler : BaseActionHandler<OpenSpotExchangeAction, BaseActionResponse>() {

    override fun performAction() {
        if (this.action.market.isEmpty()) {
            this.completedAction(false, null)
            return
        }

        // The callback value is cast to MarketExchange?, so a null result reaches onMarketLoaded
        // as the failure case.
        ServiceLocator.getInstance().withMarketExchanges(action.market) { onMarketLoaded(it as MarketExchange?) }
    }

    private fun marketReady(spotExchange: MarketExchange) {
        val intent = Intent(this, SpotExchangeActivity::class.java)

        intent.putExtra("exchange", GsonUtils.toJson(spotExchange.toAttributes()))

        if (action.source != null) {
            intent.putExtra("source", action.source)
        }

        this.action.tab?.also {
            intent.putExtra("tab", it.value)
        }

        startActivity(intent)
        completedAction(true, null)
    }

    private fun onMarketLoaded(exchange: com.taldaria.wazirx.models.MarketExchange?) {
        if (null != exchange) {
            marketReady(exchange)
            return
        }

        completedAction(false, null)
    }
}
