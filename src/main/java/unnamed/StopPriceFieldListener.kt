package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import java.math.BigDecimal

/**
 * Listener of the spot stop-limit form's stop price field: the order's stop price follows the
 * typed price, the steppers move it by one unit of the quote precision (never below zero), and the
 * distance to the last price is redrawn.
 */
class StopPriceFieldListener(private val form: TradeBuySellFormStopLimit) : FieldListener {

    private fun syncOrder() {
        form.order?.stopPrice = form.getStopPrice()
        form.exchange?.let { form.updatePriceChange(it) }
    }

    override fun onInputChanged() = syncOrder()

    /** The stop price field has no slider. */
    override fun onSliderMoved() = syncOrder()

    override fun onSliderDragStart() {
        (form.listener as? TradeFormHolder)?.setEnabled(false)
    }

    override fun onSliderDragEnd() {
        (form.listener as? TradeFormHolder)?.setEnabled(true)
    }

    /** Rewrites the stop price so it shows in its editing (or display) form. */
    override fun onFocusGained() {
        form.setStopPrice(form.getStopPrice())
    }

    override fun onFocusLost() {
        form.setStopPrice(form.getStopPrice())
    }

    override fun onDecrement() {
        form.setStopPrice(form.getStopPrice().subtract(form.getQuoteStepperValue()).max(BigDecimal.ZERO))
        syncOrder()
    }

    override fun onIncrement() {
        form.setStopPrice(form.getStopPrice().add(form.getQuoteStepperValue()))
        syncOrder()
    }
}
