package unnamed

import com.google.gson.Gson
import com.taldaria.wazirx.views.exchange.spot.charts.model.GetBars
import wendu.dsbridge.CompletionHandler

/**
 * Presenter of the spot market chart (ChartFragment). The chart page asks for bars through the
 * bridge (SpotChartBridge.getBars); the candles the klines request returns go back to the page here.
 */
class ChartPresenter : BasePresenter() {

    /**
     * Answers the page's getBars call with the loaded candles, wrapped as the page's success reply
     * ({"type": "success", "data": [...]}); an unreadable answer gives an empty list.
     */
    fun onBarsLoaded(response: Any?, responder: CompletionHandler<Any?>) {
        val bars = (response as? String)?.let { GsonUtils.fromJsonList(it) } ?: emptyList<Any?>()
        responder.complete(Gson().toJson(GetBars.GetBarsSuccess(bars)))
    }
}
