package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The coroutine body the spot trade screen launches once its view exists: after the first layout
 * pass the list container is made as tall as the screen, so the orders/funds list scrolls inside
 * it once the terminal above has scrolled away (NestedScrollview hands the drags to the list at
 * the bottom). Setting layoutParams again, not only mutating them, makes the container request a
 * new layout with the new height.
 */
@Suppress("FunctionName")
fun TradeListSizer(fragment: TradeFragment): suspend CoroutineScope.() -> Unit = {
    delay(50L)
    val params = fragment.binding.tradeListContainer.layoutParams
    params.height = fragment.binding.root.height
    fragment.binding.tradeListContainer.layoutParams = params
}
