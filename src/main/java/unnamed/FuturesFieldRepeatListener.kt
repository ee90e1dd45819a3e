package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellField
import java.util.Timer

/**
 * Press-and-hold on a futures trade field's decrement (step 0) or increment (step 1) button: while
 * held, the step runs at once and then every 100 ms (fixed delay), on the main thread through the
 * field's listener; at most one repeat timer drives the field.
 */
class FuturesFieldRepeatListener(private val field: FuturesTradeBuySellField, private val step: Int) : RepeatPressListener {
    override fun startRepeating() {
        field.timer?.cancel()
        val timer = Timer()
        field.timer = timer
        timer.schedule(FieldRepeatTask(field, step), 0L, 100L)
    }

    override fun stopRepeating() {
        field.timer?.cancel()
        field.timer = null
    }
}
