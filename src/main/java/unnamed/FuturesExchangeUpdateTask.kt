package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity

/** Runs on the UI thread when the futures markets were updated: the screen and its trade page show the market's updated exchange. */
class FuturesExchangeUpdateTask(
    private val activity: FuturesExchangeActivity,
    private val exchange: FuturesExchange
) : Runnable {
    override fun run() {
        activity.bindExchange(exchange)
        // The trade page (order book's last price, order form) follows the same update.
        activity.tradeFragment?.updateExchange(exchange)
    }
}
