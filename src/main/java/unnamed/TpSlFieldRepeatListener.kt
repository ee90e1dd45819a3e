package unnamed

import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField
import java.util.Timer
import java.util.TimerTask

/**
 * Press-and-hold on a TP/SL field's minus (step 0) or plus (step 1) button: while held, the step
 * runs at once and then every 100 ms (fixed delay), on the main thread through the field's
 * listener; at most one repeat timer drives the field.
 */
class TpSlFieldRepeatListener(private val field: FuturesTpSlField, private val step: Int) : RepeatPressListener {
    override fun startRepeating() {
        field.timer?.cancel()
        val timer = Timer()
        field.timer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                field.post { field.listener?.let { if (step == 1) it.onIncrement() else it.onDecrement() } }
            }
        }, 0L, 100L)
    }

    override fun stopRepeating() {
        field.timer?.cancel()
        field.timer = null
    }
}
