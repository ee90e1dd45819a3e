package unnamed

import com.taldaria.wazirx.models.Order

/**
 * The answer to cancelling an open order from the orders list (OrderCancelConfirmClickListener):
 * once the server returns the cancelled order, the list loads its orders afresh from the server (the
 * kept list still holds the order). A failed cancel (null) changes nothing.
 */
class OrderListCancelCallback(private val fragment: RefreshableListFragment) : OrderCallback {
    override fun onOrderUpdated(order: Order?) {
        if (order == null) return
        val activity = fragment.activity ?: return
        activity.runOnUiThread { fragment.listHelper?.fetchOrders(true) }
    }
}
