package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import java.math.BigDecimal

/**
 * Listener of the stop-limit form's amount field: the order's volume follows the typed amount, the
 * slider sets it to that share of the base balance, and the steppers move it by one unit of the
 * base precision (never below zero). [kind] is the caller's tag (14).
 */
class FieldChangeHandler(private val form: TradeBuySellFormStopLimit, private val kind: Int) : FieldListener {

    private fun syncOrder() {
        form.order?.volume = form.amount
        form.setValue(form.order?.value ?: BigDecimal.ZERO)
    }

    override fun onInputChanged() = syncOrder()

    override fun onSliderMoved() {
        val balance = form.baseWallet?.balance ?: return
        form.amount = balance.multiply(BigDecimal(form.binding.amountField.sliderValue.toString()))
        syncOrder()
    }

    override fun onSliderDragStart() {
        (form.listener as? TradeFormHolder)?.setEnabled(false)
    }

    override fun onSliderDragEnd() {
        (form.listener as? TradeFormHolder)?.setEnabled(true)
    }

    /** Rewrites the amount so it shows in its editing (or display) form. */
    override fun onFocusGained() {
        form.amount = form.amount
    }

    override fun onFocusLost() {
        form.amount = form.amount
    }

    override fun onDecrement() {
        form.amount = form.amount.subtract(form.getBaseStepperValue()).max(BigDecimal.ZERO)
        syncOrder()
    }

    override fun onIncrement() {
        form.amount = form.amount.add(form.getBaseStepperValue())
        syncOrder()
    }
}
