package unnamed

import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that selects page [index] of the futures exchange screen: the pager moves to
 * it (smoothly once the opening animation has ended) and the header follows the new tab. The
 * unused continuation and [kind] are the launcher's arguments.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun TabSelectionBlock(
    activity: FuturesExchangeActivity,
    index: Int,
    isAnimationEnd: Boolean,
    continuation: Any?,
    kind: Int
): suspend CoroutineScope.() -> Unit = {
    activity.binding.exchangeViewPager.setCurrentItem(index, isAnimationEnd)
    activity.applyTabTextStyle(index)
}
