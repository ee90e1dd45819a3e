package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

/** Focus listener of the buy/sell form's total field: losing focus hides the keyboard unless another field has it. */
class BnsValueFocusListener(private val form: BuyNSellForm) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            form.hideKeyboardIfUnfocused(v)
        }
    }
}
