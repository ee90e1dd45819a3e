package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook
import kotlinx.coroutines.CoroutineScope
import com.taldaria.wazirx.views.exchange.spot.trade.refreshIcon

/**
 * The coroutine body run after the order book's view type changed (combined, asks only, bids only):
 * after a short pause, so the button's press feedback shows first, the view type button shows the
 * icon of the new type. The unused continuation is the launcher's argument.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ViewTypeChangedTask(
    book: TradeOrderBook,
    continuation: Any?,
): suspend CoroutineScope.() -> Unit = {
    book.refreshIcon()
}
