package unnamed

import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal

/**
 * Runs on the UI thread after a batch of trades arrives on the trades socket: the first trade's
 * price becomes the market's last price and the trade terminal's price input.
 */
class SpotLastPriceRunnable(
    @JvmField val trades: ArrayList<Trade>,
    @JvmField val owner: SpotExchangeActivity,
) : Runnable {
    override fun run() {
        // Only the first trade of the batch is used. An empty list leaves the price untouched.
        val price = trades.firstOrNull()
        price?.let { state ->
            owner.apply {
                updateLastPrice(
                    last = state.price
                )
                tradeFragment?.binding?.let {
                    val terminal = it.settingsTask as TradeTerminal
                    terminal.binding.priceInput.setPrice(state.price)
                }
            }
        }
    }
}
