package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity

/**
 * The price stream of the futures exchange screen: each ticker update of [exchange] replaces the
 * presenter's and the screen's exchange and refreshes the header (market, change, last price).
 * Updates of other markets, and updates that arrive after the screen moved to another market,
 * are dropped.
 */
class FuturesStreamListener(
    private val presenter: FuturesExchangeScreenPresenter,
    private val exchange: FuturesExchange
) : StreamConfig {

    override fun onMessage(message: String?) {
        @Suppress("UNCHECKED_CAST")
        val attributes = GsonUtils.fromJsonMap(message.toString()) as Map<String, Any>?
        val updated = FuturesExchange.futuresExchangeWithSocketData(attributes) ?: return
        if (updated.exchangeCode != exchange.exchangeCode) return
        if (presenter.exchange?.exchangeCode != exchange.exchangeCode) return
        val activity = presenter.view as FuturesExchangeActivity? ?: return
        activity.runOnUiThread {
            if (presenter.exchange?.exchangeCode != exchange.exchangeCode) return@runOnUiThread
            presenter.exchange = updated
            activity.exchange = updated
            presenter.onExchangeChanged(updated)
        }
    }
}
