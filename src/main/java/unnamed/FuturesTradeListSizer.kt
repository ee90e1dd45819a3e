package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The coroutine body the futures trade screen launches once its view exists, as the spot trade
 * screen does: after the first layout pass the list container is made as tall as the screen, so
 * the orders/positions list scrolls inside it once the terminal above has scrolled away
 * (NestedScrollview hands the drags to the list at the bottom).
 */
@Suppress("FunctionName")
fun FuturesTradeListSizer(fragment: FuturesTradeFragment): suspend CoroutineScope.() -> Unit = {
    delay(50L)
    if (fragment.viewReady) {
        val container = fragment.binding.tradeListContainer
        val params = container.layoutParams
        params.height = fragment.binding.root.height
        container.layoutParams = params
    }
}
