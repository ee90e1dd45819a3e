package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Listener of the stop-limit form's total field: a typed total sets the order's volume to total /
 * price (rounded down to the base precision), the slider sets the total to that share of the quote
 * balance, and the steppers move it by one unit of the quote precision (never below zero). With
 * no price the volume is left as it is. [kind] is the caller's tag (17).
 */
class NudgeBuilder(private val form: TradeBuySellFormStopLimit, private val kind: Int) : FieldListener {

    private fun syncOrder() {
        val price = form.price
        val precision = form.exchange?.config?.baseCurrency?.precision ?: return
        if (price.compareTo(BigDecimal.ZERO) == 0) return
        val volume = form.getValue().divide(price, precision, RoundingMode.FLOOR)
        form.order?.volume = volume
        form.amount = volume
    }

    override fun onInputChanged() = syncOrder()

    override fun onSliderMoved() {
        val balance = form.quoteWallet?.balance ?: return
        form.setValue(balance.multiply(BigDecimal(form.binding.valueField.sliderValue.toString())))
        syncOrder()
    }

    override fun onSliderDragStart() {
        (form.listener as? TradeFormHolder)?.setEnabled(false)
    }

    override fun onSliderDragEnd() {
        (form.listener as? TradeFormHolder)?.setEnabled(true)
    }

    override fun onFocusGained() {
        form.setValue(form.getValue())
    }

    override fun onFocusLost() {
        form.setValue(form.getValue())
    }

    override fun onDecrement() {
        form.setValue(form.getValue().subtract(form.getQuoteStepperValue()).max(BigDecimal.ZERO))
        syncOrder()
    }

    override fun onIncrement() {
        form.setValue(form.getValue().add(form.getQuoteStepperValue()))
        syncOrder()
    }
}
