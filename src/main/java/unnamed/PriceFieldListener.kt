package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit
import java.math.BigDecimal

/**
 * Listener of the limit form's price field: a new price re-derives the order's price and volume,
 * the margin used, the price change and the liquidation price. The kind is the caller's tag (21).
 * The price field has no slider.
 */
class PriceFieldListener(private val form: FuturesTradeBuySellFormLimit, private val kind: Int) : FuturesOrderFieldListener {

    override fun onTextEdited() {
        val order = form.order ?: return
        order.price = form.price
        order.volume = FuturesTradeBuySellFormLimit.getOrderAmountFor(form)
        FuturesTradeBuySellFormLimit.updateMarginUsed(form)
        form.exchange?.let { form.updatePricePercentage(it) }
        form.updateLiquidationPrice()
        form.validateOrder(false, true)
    }

    override fun onAmountChanged() {
        onTextEdited()
    }

    override fun onSliderTouchStart() {}

    override fun onSliderTouchEnd() {}

    override fun onFocusGained() {
        form.binding.buySellAtPriceField.editing = true
    }

    override fun onFocusLost() {
        form.binding.buySellAtPriceField.editing = false
        form.price = form.price
    }

    /** One price step down; skipped when the price would go below zero. */
    override fun onDecrement() {
        val next = form.price.subtract(FuturesTradeBuySellFormLimit.getStepperValueAtPriceFor(form))
        if (next < BigDecimal.ZERO) return
        form.price = next
        onTextEdited()
    }

    override fun onIncrement() {
        form.price = form.price.add(FuturesTradeBuySellFormLimit.getStepperValueAtPriceFor(form))
        onTextEdited()
    }
}
