package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellField
import java.util.Timer

/**
 * Press-and-hold on a trade field's minus (step 0) or plus (step 1) button: while held, the step
 * runs at once and then every 100 ms; at most one repeat timer drives the field.
 */
class TradeFieldRepeatListener(private val field: TradeBuySellField, private val step: Int) : RepeatPressListener {
    override fun startRepeating() {
        field.repeatTimer?.cancel()
        val timer = Timer()
        field.repeatTimer = timer
        timer.schedule(TradeFieldTimerTask(field, step), 0L, 100L)
    }

    override fun stopRepeating() {
        field.repeatTimer?.cancel()
        field.repeatTimer = null
    }
}
