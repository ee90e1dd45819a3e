package unnamed

import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal

/**
 * Runs on the UI thread after a batch of trades arrives on the trades socket (oldest first, as the
 * trades lists read it): the last trade's price becomes the market's last price, in the header and
 * in the trade page's order book.
 */
class SpotLastPriceRunnable(
    @JvmField val trades: ArrayList<Trade>,
    @JvmField val owner: SpotExchangeActivity,
) : Runnable {
    override fun run() {
        // Only the batch's latest (last) trade is used. An empty list leaves the price untouched.
        val price = trades.lastOrNull()
        price?.let { state ->
            owner.apply {
                updateLastPrice(
                    state.price
                )
                // The trade page's order book shows it too, while that page has its view.
                tradeFragment?.takeIf { it.view != null }?.binding?.let {
                    val terminal = it.tradeTerminal
                    terminal.binding.orderBookView.updateLastPrice(state.price)
                }
            }
        }
    }
}
