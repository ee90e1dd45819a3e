package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Listener of the limit form's amount field: typing, the slider, focus and the steppers update the
 * order's volume, the margin used and the liquidation price. The kind is the caller's tag (28).
 */
class AmountFieldListener(private val form: FuturesTradeBuySellFormLimit, private val kind: Int) : FuturesOrderFieldListener {

    /** Typed amount: the order's volume follows it, then slider, liquidation price and checks. */
    override fun onTextEdited() {
        form.order?.volume = FuturesTradeBuySellFormLimit.getOrderAmountFor(form)
        FuturesTradeBuySellFormLimit.updateMarginUsed(form)
        form.updateLiquidationPrice()
        form.validateOrder(false, true)
    }

    /**
     * Slider moved: the amount becomes that share of the margin balance times the leverage, kept
     * below the balance less 0.5% and the margin buffer. Nothing happens without a balance.
     */
    override fun onAmountChanged() {
        val balance = form.marginWalletBalance ?: return
        val order = form.order ?: return
        var share = BigDecimal(form.binding.buySellVolumeField.sliderValue.toString())
        val bufferPercent = form.exchange?.config?.marginBufferPercent ?: BigDecimal.ZERO
        val maxShare = BigDecimal.ONE.subtract(BigDecimal("0.005")).subtract(bufferPercent.multiply(BigDecimal("0.01")))
        if (share > maxShare) share = maxShare
        if (share < BigDecimal.ZERO) share = BigDecimal.ZERO
        val quoteValue = balance.multiply(share).multiply(BigDecimal(order.leverage))
        val price = form.price
        if (price.compareTo(BigDecimal.ZERO) != 0) {
            order.volume = quoteValue.divide(price, order.exchangeConfig.quantityPrecision, RoundingMode.FLOOR)
        }
        form.amount = if (form.binding.buySellVolumeField.selectedCurrency == order.exchangeConfig.baseCurrency) {
            order.volume
        } else {
            quoteValue
        }
        form.refreshMarginUsed()
        form.updateLiquidationPrice()
    }

    override fun onSliderTouchStart() {
        form.binding.buySellVolumeField.editing = true
    }

    override fun onSliderTouchEnd() {
        form.binding.buySellVolumeField.editing = false
        form.validateOrder(false, true)
    }

    /** Rewrites the amount so it shows without grouping while being edited. */
    override fun onFocusGained() {
        form.amount = form.amount
    }

    override fun onFocusLost() {
        form.order?.volume = FuturesTradeBuySellFormLimit.getOrderAmountFor(form)
        form.amount = form.amount
    }

    /** One step down; skipped when the amount would go below zero. */
    override fun onDecrement() {
        val next = form.amount.subtract(FuturesTradeBuySellFormLimit.getStepperValueFor(form))
        if (next < BigDecimal.ZERO) return
        form.amount = next
        onTextEdited()
    }

    override fun onIncrement() {
        form.amount = form.amount.add(FuturesTradeBuySellFormLimit.getStepperValueFor(form))
        onTextEdited()
    }
}
