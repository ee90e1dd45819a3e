package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField
import com.taldaria.wazirx.views.exchange.futures.myActivity.closePosition.FuturesClosePositionAtPriceField
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellField
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellField

/**
 * Taps on the parts of an amount field, told apart by [kind]: 0 the minus stepper and 1 the plus
 * stepper (the field's listener steps the value), 2 the value (it takes focus and the keyboard
 * opens), 3 the currency selector (its picker opens).
 */
class FieldClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> {
                val up = kind == 1
                when (target) {
                    is TradeBuySellField -> target.listener?.let { if (up) it.onIncrement() else it.onDecrement() }
                    is FuturesClosePositionAtPriceField -> target.listener?.let { if (up) it.onIncrement() else it.onDecrement() }
                    is FuturesTpSlField -> target.listener?.let { if (up) it.onIncrement() else it.onDecrement() }
                    is FuturesTradeBuySellField -> target.listener?.let { if (up) it.onIncrement() else it.onDecrement() }
                }
            }
            2 -> {
                val input = (target as FieldBinding).fieldValue
                input.requestFocus()
                val keyboard = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> (target as FieldBinding).currencySpinner?.performClick()
        }
    }
}
