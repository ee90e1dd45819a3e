package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal

/**
 * The trade terminal's listener on its buy/sell form. The form reaches the terminal through it:
 * [parent], [owner] and [form] all name that terminal.
 */
class BuySellFormListener(@JvmField val parent: TradeTerminal) : TradeFormListener {
    val owner: TradeTerminal get() = parent
    val form: TradeTerminal get() = parent
}
