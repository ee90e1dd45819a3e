package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * The action buttons of a futures order card: kind 0 "view TP/SL" shows the linked orders of the
 * order's linkId, kind 1 "cancel" shows the order's sheet, where the cancel is confirmed.
 */
class OrderActionClickListener(
    @JvmField val order: FuturesOrder,
    @JvmField val holder: FuturesOrderViewHolder,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> holder.listener.showMessageSheet(order.linkId)
            else -> holder.listener.showOrderSheet(order)
        }
    }
}
