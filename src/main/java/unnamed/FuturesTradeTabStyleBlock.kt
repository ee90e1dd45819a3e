package unnamed

import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the futures exchange screen launches when its tabs were rebuilt while the
 * trade tab (page 1) is shown: the header is styled for the current tab again (the trade tab hides
 * the buy/sell bar and the current price), as TabSelectionBlock does when a tab is selected.
 */
@Suppress("FunctionName")
fun FuturesTradeTabStyleBlock(activity: FuturesExchangeActivity): suspend CoroutineScope.() -> Unit = {
    activity.applyTabTextStyle(activity.binding.exchangeViewPager.currentItem)
}
