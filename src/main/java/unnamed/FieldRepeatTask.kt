package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellField
import java.util.TimerTask

/**
 * One step of a press-and-hold on a futures trade field's stepper, run on the main thread through
 * the field's listener: kind 0 steps down, any other kind steps up.
 */
class FieldRepeatTask(@JvmField val field: FuturesTradeBuySellField, @JvmField val kind: Int) : TimerTask() {
    override fun run() {
        field.post { field.listener?.let { if (kind == 0) it.onDecrement() else it.onIncrement() } }
    }
}
