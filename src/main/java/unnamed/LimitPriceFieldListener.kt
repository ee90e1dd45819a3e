package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit
import java.math.BigDecimal

/**
 * Listener of the spot limit form's price field: the order's price follows the typed price, the
 * steppers move it by one unit of the quote precision (never below zero), and the order's fields
 * are redrawn. While the slider is dragged the screen's pull-to-refresh is off.
 */
class LimitPriceFieldListener(private val form: TradeBuySellFormLimit) : FieldListener {

    private fun syncOrder() {
        form.order?.price = form.price
        form.refreshOrderValues()
    }

    override fun onInputChanged() = syncOrder()

    /** The price field has no slider. */
    override fun onSliderMoved() = syncOrder()

    override fun onSliderDragStart() {
        form.listener?.updateRefreshEnabled(true)
    }

    override fun onSliderDragEnd() {
        form.listener?.updateRefreshEnabled(false)
    }

    /** Rewrites the price so it shows in its editing form. */
    override fun onFocusGained() {
        form.price = form.price
    }

    override fun onFocusLost() = syncOrder()

    override fun onDecrement() {
        form.order?.price = form.price.subtract(TradeBuySellFormLimit.getQuoteStepperForLimit(form)).max(BigDecimal.ZERO)
        form.refreshOrderValues()
    }

    override fun onIncrement() {
        form.order?.price = form.price.add(TradeBuySellFormLimit.getQuoteStepperForLimit(form))
        form.refreshOrderValues()
    }
}
