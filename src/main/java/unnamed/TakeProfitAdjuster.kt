/*
 * Turns take-profit UI callbacks into presenter updates. Steps and typed input change
 * takeProfitValue and mark the order subtype as TAKE_PROFIT; presets go through applyPreset. Only
 * onPresetSelected and onValueEntered call refresh afterwards.
 */
package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder
import java.math.BigDecimal

class TakeProfitAdjuster(val presenter: TakeProfitPresenter) : TakeProfitListener {


    override fun onDecrement() {
        // With value 10 and step 0.5 the value becomes 9.5; with value 0.2 it would be -0.3, so
        // nothing changes and the subtype is not set.
        val newValue = presenter.takeProfitValue - presenter.priceStep()
        if (newValue >= BigDecimal.ZERO) {
            presenter.updateTakeProfitValue(
                (presenter.takeProfitValue
                    .subtract(presenter.priceStep()))
                    .max(BigDecimal.ZERO)
            )
            presenter.updateSubType(FuturesOrder.FuturesOrderSubType.TAKE_PROFIT)
        }

    }

    override fun onPresetSelected(index: Int) {
        presenter.applyPreset(FuturesOrder.FuturesOrderSubType.TAKE_PROFIT, index)
        presenter.refresh()
    }

    override fun onIncrement() {
        // No lower bound is needed when adding, and no refresh is called.
        val add = presenter.takeProfitValue.add(presenter.priceStep())
        presenter.updateTakeProfitValue(add)
        presenter.updateSubType(FuturesOrder.FuturesOrderSubType.TAKE_PROFIT)
    }

    override fun onValueEntered() {
        // Reads quantityField and strips commas, so "1,250.5" becomes 1250.5; any text that does
        // not parse becomes zero.
        presenter.updateTakeProfitValue(presenter.binding.quantityField.value.replace(",", "")
            .toBigDecimalOrNull() ?: BigDecimal.ZERO)
        presenter.updateSubType(FuturesOrder.FuturesOrderSubType.TAKE_PROFIT)
        presenter.refresh()
    }
}
