@file:JvmName("SpotTabStyleBlockKt")

package unnamed

import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the spot exchange screen's presenter launches once the market's status
 * dialogs are done with (none applied, or the shown one was dismissed): the header is styled for
 * the current tab (in Advanced mode the trade tab hides the buy/sell bar and the current price),
 * as the page change listener does; the spot counterpart of FuturesTradeTabStyleBlock.
 */
@Suppress("FunctionName")
fun SpotTabStyleBlock(activity: SpotExchangeActivity): suspend CoroutineScope.() -> Unit = {
    activity.applyTabLayoutParams(activity.binding.exchangeViewPager.currentItem)
}
