package unnamed

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.SpotExchangeInfo

class SpotOrdersAssistant(val context: UserSessionManager2) {
    var cachedOrders: List<Order>? = null
    var pendingOrder: Order? = null
    var loading = false
    var loader: CancelableLoader? = null

    fun obtainOrder(
            spotExchangeInfo: SpotExchangeInfo,
            transactionType: OrderTransactionType?,
            orderType: Order.OrderType?,
    ): Order {

        // A pending order is reused when present. A new order defaults to BUY when no side is
        // given.
        var order = pendingOrder ?: Order.newOrder(
                spotExchangeInfo,
                transactionType ?: OrderTransactionType.BUY
        )

        // The order is replaced when it belongs to another exchange or has a side other than the
        // one requested. A null side keeps the existing order.
        if (order.spotExchangeInfo.exchange != spotExchangeInfo.exchange
                || (transactionType != null && order.transactionType != transactionType)) {
            order = Order.newOrder(
                    spotExchangeInfo,
                    transactionType ?: OrderTransactionType.BUY
            )
        }

        // A null order type leaves the order's current type.
        if (orderType != null) {
            order.orderType = orderType
        }

        return order
    }

    fun fetchOrders(callback: (List<Order>?) -> Unit, force: Boolean) {
        // Logged-out users get null with no request, and the cache is left as it is.
        if (!context.isLoggedIn()) {
            callback(null)
            return
        }

        // A cached list, even an empty one, is returned unless force is set.
        if (!force && cachedOrders != null) {
            callback(cachedOrders)
            return
        }

        val successCallback = SuccessCallback2(12, callback)
        val l = ErrorCallback3(7, callback)

        loader?.cancel()

        // Only IDLE and WAIT orders are requested.
        val states = arrayListOf(Order.OrderState.IDLE, Order.OrderState.WAIT)
        OpenOrdersRequest().fetchOrders(
                force,
                states,
                null, 700, 0L,
                SwitchingLambda(
                        7,
                        this,
                        successCallback,
                ),
                l,
        )
    }
}
