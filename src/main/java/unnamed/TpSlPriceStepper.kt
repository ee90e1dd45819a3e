package unnamed

import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Listener of one price field of the TP/SL sheet: minus / plus step the price by one tick of the
 * market's price precision (never below zero), a percentage tab sets the price that far from the
 * entry price ([levels] are the tabs' percent moves), and a typed value clears a shown error.
 */
class TpSlPriceStepper(
    private val field: FuturesTpSlField,
    private val entryPrice: BigDecimal,
    private val levels: List<Double>,
    private val precision: Int
) : ValueChangeListener {

    private val tick: BigDecimal = BigDecimal.ONE.movePointLeft(precision)

    private fun current(): BigDecimal = field.getValue().toBigDecimalOrNull() ?: BigDecimal.ZERO

    override fun onValueChanged() {
        field.errorMessage = null
    }

    override fun onDecrement() {
        val value = current().subtract(tick).max(BigDecimal.ZERO)
        field.setValue(value.setScale(precision, RoundingMode.HALF_UP).toPlainString())
    }

    override fun onIncrement() {
        field.setValue(current().add(tick).setScale(precision, RoundingMode.HALF_UP).toPlainString())
    }

    override fun onSelected(position: Int) {
        val level = levels.getOrNull(position) ?: return
        val price = entryPrice.multiply(BigDecimal.ONE.add(BigDecimal.valueOf(level).movePointLeft(2)))
        field.setValue(price.setScale(precision, RoundingMode.HALF_UP).toPlainString())
    }
}
