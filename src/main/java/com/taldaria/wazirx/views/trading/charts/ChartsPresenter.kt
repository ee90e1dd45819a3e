package com.taldaria.wazirx.views.trading.charts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.views.trading.model.GetBars
import unnamed.ApiGetRequest
import unnamed.AppContextProvider
import unnamed.HttpMethod
import unnamed.GsonUtils
import unnamed.Presenter
import unnamed.ServiceLocator
import wendu.dsbridge.CompletionHandler

/**
 * Presenter of the older chart screen (ChartsFragment): it keeps the screen's market summary up to
 * date with the market store ("Market_Exchange_Updated") and loads the candles the chart page asks
 * for from the klines API.
 */
class ChartsPresenter(private val exchange: MarketExchange) : Presenter() {

    /** What the chart screen shows of the presenter's work. */
    interface View {
        fun onExchangeChanged(exchange: MarketExchange)

        fun onDataReady(bars: List<*>)

        fun showError(message: String)
    }

    private val marketReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showSummary()
        }
    }

    /** The symbol the chart page opens on. */
    fun getDatafeedConfig(): String = exchange.exchangeCode

    override fun onViewAttached() {
        LocalBroadcastManager.getInstance(AppContextProvider.getContext())
            .registerReceiver(marketReceiver, IntentFilter("Market_Exchange_Updated"))
        showSummary()
    }

    override fun onDetach() {
        LocalBroadcastManager.getInstance(AppContextProvider.getContext()).unregisterReceiver(marketReceiver)
    }

    /** The market's latest figures from the store, else those the screen was opened with. */
    private fun showSummary() {
        val latest = ServiceLocator.getInstance().findMarketExchangeById(exchange.exchangeCode) ?: exchange
        (getView() as? View)?.onExchangeChanged(latest)
    }

    /**
     * Loads the candles of [name] with [params] and answers the page through [callback] with its
     * success reply ({"type": "success", "data": [...]}); an unreadable answer or a failed request
     * gives no candles.
     */
    fun loadBars(name: String?, params: LinkedHashMap<String, Any?>, callback: CompletionHandler<Any?>) {
        val request = ApiGetRequest(name)
        request.method = HttpMethod.GET
        request.url = "https://x.exchange.example/wapi/v1/klines"
        request.execute(queryParams = params, onResponse = { body ->
            val bars = GsonUtils.fromJsonList(body) ?: emptyList<Any?>()
            if (bars.isNotEmpty()) {
                (getView() as? View)?.onDataReady(bars)
            }
            callback.complete(Gson().toJson(GetBars.GetBarsSuccess(bars)))
        }, onError = { state, _ ->
            (getView() as? View)?.showError(state.message ?: "")
            callback.complete(Gson().toJson(GetBars.GetBarsSuccess(emptyList<Any?>())))
        })
    }
}
