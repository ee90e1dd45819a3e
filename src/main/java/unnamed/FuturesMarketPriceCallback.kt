package unnamed

import com.taldaria.wazirx.models.futures.FuturesMarketPrice
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal

/**
 * The futures market price for the futures trade terminal: it becomes the terminal's market price.
 */
class FuturesMarketPriceCallback(private val target: FuturesTradeTerminal) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val terminal = target
        val price = arg as FuturesMarketPrice?
        // A null price is stored as is and clears the current market price.
        terminal.marketPrice = price
        return Unit
    }
}
