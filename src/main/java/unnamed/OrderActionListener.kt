package unnamed

import android.content.DialogInterface
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

/**
 * The cancel buttons of an open spot order's dialog (ActionClickListener5 kind 5): mode 0 cancels the
 * order, mode 1 cancels it and opens it again in the order form; either closes the dialog.
 */
class OrderActionListener(private val fragment: TradeFragment, private val order: Order, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.cancelOrder(order, mode == 1)
        dialog.dismiss()
    }
}
