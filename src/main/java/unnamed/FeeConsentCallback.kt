package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import java.math.BigDecimal

/**
 * Shared by two owners, told apart by [kind]. 26: listener of the stop-limit form ([target]) on its
 * limit price field: the order's price follows the typed price, the steppers move it by one unit
 * of the quote precision (never below zero), and the total is redrawn. 1: the answer to the home
 * screen's fee consent popup, which only informs (it was shown without a cancel button), so going
 * on needs no further step.
 */
class FeeConsentCallback(@JvmField val target: Any?, @JvmField val kind: Int) : FieldListener, ActionCallback {

    private val form: TradeBuySellFormStopLimit
        get() = target as TradeBuySellFormStopLimit

    override fun actionClicked(shouldProceed: Boolean) {
    }

    private fun syncOrder() {
        form.order?.price = form.price
        form.setValue(form.order?.value ?: BigDecimal.ZERO)
        form.exchange?.let { form.updatePriceChange(it) }
    }

    override fun onInputChanged() = syncOrder()

    /** The price field has no slider. */
    override fun onSliderMoved() = syncOrder()

    override fun onSliderDragStart() {
        (form.listener as? TradeFormHolder)?.setEnabled(false)
    }

    override fun onSliderDragEnd() {
        (form.listener as? TradeFormHolder)?.setEnabled(true)
    }

    override fun onFocusGained() {
        form.price = form.price
    }

    override fun onFocusLost() {
        form.price = form.price
    }

    override fun onDecrement() {
        form.price = form.price.subtract(form.getQuoteStepperValue()).max(BigDecimal.ZERO)
        syncOrder()
    }

    override fun onIncrement() {
        form.price = form.price.add(form.getQuoteStepperValue())
        syncOrder()
    }
}
