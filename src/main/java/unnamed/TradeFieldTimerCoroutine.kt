package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellField
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One repeat step while a spot trade field's minus (step 0) or plus (step 1) button is held
 * (TradeFieldTimerTask launches it from the timer thread): on the main thread it does what a tap on
 * that button does (the field listener's onDecrement / onIncrement).
 * completion is the launching continuation the callers pass (null: started by the launcher).
 */
class TradeFieldTimerCoroutine(
    private val field: TradeBuySellField,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val step: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val listener = field.listener ?: return@withContext
            if (step == 0) listener.onDecrement() else listener.onIncrement()
        }
    }
}
