package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit
import java.math.BigDecimal

/**
 * Listener of the spot limit form's amount field: typing, focus, the percent slider and the
 * steppers set the order's volume, and the form then refills its fields from the order.
 */
class SpotAmountFieldListener(@JvmField val form: TradeBuySellFormLimit) : FieldListener {

    override fun onInputChanged() {
        form.order?.volume = form.amount
        form.refreshOrderValues()
    }

    /**
     * The volume becomes that share of the base wallet's balance. Nothing happens unless both the
     * base wallet and its balance are present.
     */
    override fun onSliderMoved() {
        val baseWallet = form.baseWallet ?: return
        val balance = baseWallet.balance ?: return
        form.order?.volume = balance.multiply(BigDecimal(form.binding.buySellAmountField.sliderValue.toString()))
        form.refreshOrderValues()
    }

    /** Pull-to-refresh is off while the slider is dragged. */
    override fun onSliderDragStart() {
        form.listener?.updateRefreshEnabled(true)
    }

    override fun onSliderDragEnd() {
        form.listener?.updateRefreshEnabled(false)
    }

    /** Rewrites the amount so it shows without grouping while being edited. */
    override fun onFocusGained() {
        form.amount = form.amount
    }

    override fun onFocusLost() {
        form.order?.volume = form.amount
        form.refreshOrderValues()
    }

    /** One base step down, clamped at zero: an amount of 0.5 with a step of 1 gives 0. */
    override fun onDecrement() {
        form.order?.volume = form.amount.subtract(TradeBuySellFormLimit.getBaseStepperForLimit(form)).max(BigDecimal.ZERO)
        form.refreshOrderValues()
    }

    override fun onIncrement() {
        form.order?.volume = form.amount.add(TradeBuySellFormLimit.getBaseStepperForLimit(form))
        form.refreshOrderValues()
    }
}
