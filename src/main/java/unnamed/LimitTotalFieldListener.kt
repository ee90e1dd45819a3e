package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Listener of the spot limit form's total field: a typed total sets the order's volume to total /
 * price (rounded down to the base precision), the slider sets the total to that share of the quote
 * balance, and the steppers move it by one unit of the quote precision (never below zero). With
 * no price the volume is left as it is. While the slider is dragged the screen's pull-to-refresh
 * is off.
 */
class LimitTotalFieldListener(private val form: TradeBuySellFormLimit) : FieldListener {

    private fun syncOrder() {
        val price = form.price
        val precision = form.exchange?.config?.baseCurrency?.precision ?: return
        if (price.compareTo(BigDecimal.ZERO) == 0) return
        val volume = form.value.divide(price, precision, RoundingMode.FLOOR)
        form.order?.volume = volume
        form.amount = volume
    }

    override fun onInputChanged() = syncOrder()

    override fun onSliderMoved() {
        val balance = form.quoteWallet?.balance ?: return
        form.value = balance.multiply(BigDecimal(form.binding.buySellValueField.sliderValue.toString()))
        syncOrder()
    }

    override fun onSliderDragStart() {
        form.listener?.updateRefreshEnabled(true)
    }

    override fun onSliderDragEnd() {
        form.listener?.updateRefreshEnabled(false)
    }

    /** Rewrites the total so it shows in its editing form. */
    override fun onFocusGained() {
        form.value = form.value
    }

    override fun onFocusLost() {
        form.value = form.value
    }

    override fun onDecrement() {
        form.value = form.value.subtract(TradeBuySellFormLimit.getQuoteStepperForLimit(form)).max(BigDecimal.ZERO)
        syncOrder()
    }

    override fun onIncrement() {
        form.value = form.value.add(TradeBuySellFormLimit.getQuoteStepperForLimit(form))
        syncOrder()
    }
}
