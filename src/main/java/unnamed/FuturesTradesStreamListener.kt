package unnamed

import com.taldaria.wazirx.models.Trade

/**
 * The trade stream of the futures trades screen (PresenterHolder.refresh): each update is one
 * aggregated trade, read with Trade.initWithSocketData and handed to the presenter. Updates that do
 * not parse, or that belong to another market, are dropped.
 */
class FuturesTradesStreamListener(private val presenter: PresenterHolder) : StreamConfig {

    override fun onMessage(message: String?) {
        @Suppress("UNCHECKED_CAST")
        val attributes = GsonUtils.fromJsonMap(message.toString()) as Map<String, Any>? ?: return
        val trade = Trade.initWithSocketData(attributes) ?: return
        val exchange = presenter.exchange
        // The stream names the market in upper case ("BTCUSDT"), the app in lower case.
        if (trade.exchange != null && !trade.exchange.equals(exchange, ignoreCase = true)) return
        presenter.showTrades(listOf(trade), false)
    }
}
