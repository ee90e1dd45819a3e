package com.taldaria.wazirx.views.orders.myorders.list

import com.taldaria.wazirx.models.Order
import unnamed.OrderBookModeStore
import unnamed.OrderCallback
import unnamed.Presenter

/**
 * Presenter of the older order list (OrderListFragment): it cancels an open order on the server
 * and, once the server has cancelled it, tells the list, which drops the order (and, for cancel
 * and modify, hands on the remaining volume to be placed again).
 */
class OrderListPresenter : Presenter() {

    /** What the order list shows of the presenter's work. */
    interface OrderListView {
        fun onOrderUpdated(order: Order, isPartiallyFilled: Boolean)
    }

    fun cancelOrder(order: Order, modify: Boolean) {
        val store = OrderBookModeStore.instance ?: OrderBookModeStore()
        store.cancelOrder(order, object : OrderCallback {
            override fun onOrderUpdated(cancelled: Order?) {
                if (cancelled != null) {
                    (getView() as? OrderListView)?.onOrderUpdated(order, modify)
                }
            }
        })
    }
}
