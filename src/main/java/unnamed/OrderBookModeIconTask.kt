package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The coroutine body the spot order book launches when its mode (amount / cumulative) is toggled:
 * a moment later the mode button shows the new mode's icon.
 */
@Suppress("FunctionName")
fun OrderBookModeIconTask(book: TradeOrderBook): suspend CoroutineScope.() -> Unit = {
    delay(100L)
    ImageLoader.loadIcon(book.binding.modeButton, book.orderBookMode.icon(), null)
}
