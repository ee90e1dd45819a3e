package unnamed

import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

/**
 * TimerTask whose run() acts on id according to kind. Kinds 0 to 5 and 7 each step one field of a
 * BuyNSellForm, up or down, every time the timer fires.
 */
public class DelayedActionTask(
    @JvmField public val id: Any?,
    @JvmField public val kind: Int,
) : java.util.TimerTask() {
    public override fun run() {
        when (kind) {
            0 -> {
                val form = id as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.raiseValue()
            }
            1 -> {
                val form = id as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.lowerValue()
            }
            2 -> {
                val form = id as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.raiseValue()
            }
            3 -> {
                val form = id as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.lowerTriggerPrice()
            }
            4 -> {
                val form = (id as ModeDispatcher).delegate as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.raiseTriggerPrice()
            }
            5 -> {
                val form = id as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.lowerPrice()
            }
            7 -> {
                val form = (id as BuyFormValueRepeater).form
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.lowerValue()
            }
        }
    }
}
