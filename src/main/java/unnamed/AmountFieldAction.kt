package unnamed

import com.taldaria.wazirx.views.exchange.futures.myActivity.openPositions.SetTpSl.FuturesTpSLPositionAmountField
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One minus (step 0) or plus (step 1) step of the TP/SL position amount field: a tap
 * (TpSlAmountClickListener) or a held button (FuturesTpSLAmountTask, launched on IO). On the main
 * thread the slider moves one quarter down or up (the stops it snaps to, 0..100) and the field
 * handles it as a slider change (snap, listener notified, feedback).
 * completion is the launching continuation the callers pass (null: started by the launcher).
 */
class AmountFieldAction(
    private val field: FuturesTpSLPositionAmountField,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val step: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val percent = (field.sliderValue * 100f).roundToInt()
            val target = if (step == 0) ((percent + 24) / 25 - 1) * 25 else (percent / 25 + 1) * 25
            field.onValueChange(target.coerceIn(0, 100).toFloat())
        }
    }
}
