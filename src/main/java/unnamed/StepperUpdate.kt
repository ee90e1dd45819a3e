package unnamed

import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm
import java.math.BigDecimal

/**
 * One stepper tap of the buy/sell form, posted to run after the touch event: [kind] 0 and 3 set
 * the volume, 1 and 2 the price, 4 and 5 the trigger price, and the form then recomputes.
 */
class StepperUpdate(private val form: BuyNSellForm, private val value: BigDecimal, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> BuyNSellForm.applyVolume(form, value)
            1 -> BuyNSellForm.applyPrice(form, value)
            2 -> BuyNSellForm.applySteppedPrice(form, value)
            3 -> BuyNSellForm.applySteppedVolume(form, value)
            4 -> BuyNSellForm.applyTriggerPrice(form, value)
            else -> BuyNSellForm.applySteppedTriggerPrice(form, value)
        }
    }
}
