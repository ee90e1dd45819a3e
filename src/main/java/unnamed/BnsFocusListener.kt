package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

/**
 * Focus listener of the buy/sell form's number fields; [kind] names the field: 0 trigger price,
 * 1 price, 2 volume. Each is handled by the form's matching focus handler.
 */
class BnsFocusListener(private val form: BuyNSellForm, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> BuyNSellForm.onTriggerPriceFocusChanged(form, v, hasFocus)
            1 -> BuyNSellForm.onPriceFocusChanged(form, v, hasFocus)
            else -> BuyNSellForm.onVolumeFocusChanged(form, v, hasFocus)
        }
    }
}
