/*
 * Parses a socket message into a map and reads its "trades" list. It keeps the trades whose
 * exchange equals the market's exchangeCode, then posts them to the SpotExchangeActivity UI thread
 * through SpotLastPriceRunnable.
 */
package unnamed

import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity

class TradesSocketHandler(
    private val viewRef: SpotExchangePresenter,
    private val exchange: MarketExchange
) : StreamConfig {
    override fun onMessage(msg: String?) {
        val trades = arrayListOf<Trade>()
        val map = GsonUtils.fromJsonMap(msg.toString())
        var tradesValue: Any? = null
        if (map != null) tradesValue = map["trades"]
        // Anything that is not a List becomes null, so a missing or malformed "trades" entry leads
        // to the early return below.
        val tradeList = tradesValue as? List<Map<String, Any>>

        if (tradeList != null) {
            for (tradeData in tradeList) {
                val trade = Trade.initWithSocketData(tradeData)
                if (trade != null && trade.exchange == exchange.exchangeCode) trades.add(trade)
            }
        }

        if (trades.isEmpty()) return
        // Skips the update when the presenter has no attached view.
        val view = viewRef.view ?: return
        val activity = view as SpotExchangeActivity
        activity.runOnUiThread(SpotLastPriceRunnable(trades, activity))
    }
}
