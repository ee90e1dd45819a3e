package unnamed

import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm
import java.util.Timer
import kotlin.concurrent.timerTask

/**
 * Repeats the buy/sell form's value step-down while its stepper is held: hidden (pressed) starts a
 * timer that lowers the value every 100 ms; visible (released) stops it.
 */
class BuyFormValueRepeater(@JvmField val form: BuyNSellForm) : PlaybackListener {

    override fun onVisible() {
        val timer = form.timer
        if (timer != null) {
            timer.cancel()
            form.timer = null
        }
    }

    override fun onHidden() {
        form.timer?.cancel()
        form.timer = Timer()
        form.timer?.scheduleAtFixedRate(timerTask { form.lowerValue() }, 0L, 100L)
    }
}
