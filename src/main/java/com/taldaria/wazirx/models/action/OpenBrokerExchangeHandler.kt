/*
 * Handles the broker exchange action in two asynchronous steps. First it loads the exchange for
 * the market through the service locator. Then, in the callback, it opens the buy/sell screen with
 * the exchange serialised as JSON. A null load result ends the action with failure. On success,
 * completion is reported before an analytics event is sent.
 */
package com.taldaria.wazirx.models.action

import unnamed.GsonUtils
import android.content.Intent
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnalyticsHolder
import unnamed.MixpanelTracker
import unnamed.ServiceLocator

public class OpenBrokerExchangeHandler : BaseActionHandler<OpenBrokerExchangeAction, BaseActionResponse>() {
    override fun performAction() {
        // The loader calls back with a BrokerExchange on success. A null result goes to the run
        // branch and reports failure.
        val callback: (Any?) -> Unit = {
            (it as BrokerExchange?)?.let {
                marketReady(it)
            } ?: run {
                completedAction(false, null)
            }
        }

        ServiceLocator.getInstance().loadBrokerExchange(
            action.market,
            callback
        )
    }


    /**
     * The exchange is passed to the next screen as a JSON string under market, built from its
     * attribute map.
     */
    private fun marketReady(exchange: BrokerExchange) {
        startActivity(
            Intent(this, BrokerOrderBuySellActivity::class.java).apply {
                putExtra(
                    "market",
                    GsonUtils.toJson(exchange.toAttributes())
                )
            }
        )

        // Completion comes before tracking, so a JSON error while tracking cannot change the
        // action's outcome.
        completedAction(true, null)

        AnalyticsHolder.instance?.tracker
            ?.let { it as MixpanelTracker? }
            ?.let { tracker ->
                try {
                    val params = JSONObject()
                    // The market label joins base and quote with a slash, so base btc and quote
                    // inr give "btc/inr".
                    params.put(
                        "market", "%s/%s".format(
                            exchange.config.baseCurrency.currencyType,
                            exchange.config.quoteCurrency.currencyType
                        )
                    )
                    params.put("source", "quick buy/sell")
                    params.put("quote", exchange.config.quoteCurrency.currencyType)
                    params.put("base", exchange.config.baseCurrency.currencyType)
                    params.put("Percentage Change", exchange.getChangePercent())
                    tracker.mixpanelAPI.track("market_clicked", params)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }
}
