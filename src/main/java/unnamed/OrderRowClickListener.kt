package unnamed

import android.content.Context
import android.view.View
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * Clicks on a futures order card: kind 0 the expand bar (shown for an order of another contract)
 * opens that contract, kind 1 the card itself shows the order's sheet.
 */
class OrderRowClickListener(
    @JvmField val holder: FuturesOrderViewHolder,
    @JvmField val context: Context,
    @JvmField val order: FuturesOrder,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> OpenFuturesContractAction(order.exchangeConfig.exchange).trigger(context, null)
            else -> holder.listener.showOrderSheet(order)
        }
    }
}
