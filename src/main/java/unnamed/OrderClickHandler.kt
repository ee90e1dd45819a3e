package unnamed

import android.content.Context
import android.view.View
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.action.OpenSpotOrderDetailAction

/**
 * A tap on an order row of the orders list: its card ([kind] 0) or its details row (1). A finished
 * order (DONE or CANCEL) opens its details; any other state ignores the tap.
 */
class OrderClickHandler(
    private val holder: TransactionItemViewHolder,
    private val context: Context,
    private val order: Order,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (order.state == Order.OrderState.DONE || order.state == Order.OrderState.CANCEL) {
            OpenSpotOrderDetailAction(order.id.toString(), order.spotExchangeInfo.exchange).trigger(context, null)
        }
    }
}
