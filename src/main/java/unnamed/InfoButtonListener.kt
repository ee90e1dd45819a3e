package unnamed

import android.content.DialogInterface
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

/**
 * The button of the order type info dialog: runs the info's action, if it has one, and closes the
 * dialog. [kind] is the caller's tag (0).
 */
class InfoButtonListener(
    private val kind: Int,
    private val form: BuyNSellForm,
    private val info: Order.OrderType.OrderTypeInfo
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        info.action?.trigger(form.handler, null)
        dialog?.dismiss()
    }
}
