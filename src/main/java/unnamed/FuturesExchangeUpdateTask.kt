package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity

/** Runs on the UI thread when the futures markets were updated: the screen shows the market's updated exchange. */
class FuturesExchangeUpdateTask(
    private val activity: FuturesExchangeActivity,
    private val exchange: FuturesExchange
) : Runnable {
    override fun run() {
        activity.bindExchange(exchange)
    }
}
