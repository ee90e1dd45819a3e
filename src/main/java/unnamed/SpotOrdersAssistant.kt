/*
 * Keeps the order being edited in the spot trading form, loads and caches the user's open orders,
 * and submits new orders. fetchOrders answers from cachedOrders unless forced. Otherwise it
 * cancels any running loader, requests the orders, caches them, broadcasts Open_Orders_Updated and
 * schedules the loader again. updateOrder stores pendingOrder, which createOrder then reuses.
 */
package unnamed

import android.content.Intent
import org.json.JSONArray

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.SpotExchangeInfo

class SpotOrdersAssistant(val context: AppSessionManager) {
    var cachedOrders: List<Order>? = null
    var pendingOrder: Order? = null
    var loading = false
    var loader: CancelableLoader? = null

    fun createOrder(
            spotExchangeInfo: SpotExchangeInfo,
            transactionType: OrderTransactionType?,
            orderType: Order.OrderType?,
    ): Order {

        // A stored pendingOrder is reused only when it is for the same exchange and, if a side is
        // given, the same side; otherwise a fresh order is made, BUY when no side is given. A
        // pending SELL asked for with a null side keeps SELL, but asked for with BUY it is
        // replaced.
        var order = pendingOrder ?: Order.newOrder(
                spotExchangeInfo,
                transactionType ?: OrderTransactionType.BUY
        )

        if (order.spotExchangeInfo.exchange != spotExchangeInfo.exchange
                || (transactionType != null && order.transactionType != transactionType)) {
            order = Order.newOrder(
                    spotExchangeInfo,
                    transactionType ?: OrderTransactionType.BUY
            )
        }

        // A null orderType keeps the order's current type.
        if (orderType != null) {
            order.orderType = orderType
        }

        return order
    }

    fun fetchOrders(callback: (List<Order>?) -> Unit, force: Boolean) {
        // Logged-out users get null without a request.
        if (!context.isLoggedIn()) {
            callback(null)
            return
        }

        // force skips the cache and is also passed on to the request.
        if (!force && cachedOrders != null) {
            callback(cachedOrders)
            return
        }

        // A failed load hands the caller null.
        val l = { _: Int, _: String -> callback(null) }

        // The current loader is cancelled before the request, and a later success schedules it
        // again.
        loader?.cancel()

        // Only orders in IDLE or WAIT state are requested.
        val states = arrayListOf(Order.OrderState.IDLE, Order.OrderState.WAIT)
        OpenOrdersRequest().fetchOrders(
                force,
                states,
                null, 700, 0L,
                { array: JSONArray? ->
                    // Entries that Order.init rejects are left out.
                    val orders = GsonUtils.fromJsonList(array?.toString() ?: "[]")
                        ?.mapNotNull { @Suppress("UNCHECKED_CAST") Order.init(it as Map<String, Any>?) }
                        ?: emptyList()
                    // A null array is parsed as an empty list, so a success always caches a
                    // non-null list.
                    cachedOrders = orders
                    BroadcastUtils.sendLocalBroadcast(Intent("Open_Orders_Updated"))
                    callback(cachedOrders)
                    // The loader is created once and reused. Every delivered list schedules another
                    // start of its subscription.
                    if (loader == null) {
                        loader = CancelableLoader(OpenOrdersStreamListener(this), 8)
                    }
                    loader?.let { it.schedule() }
                },
                l,
        )
    }

    /** Keeps the order the buy/sell form is editing, so the next form reuses it (see createOrder). */
    fun updateOrder(order: Order) {
        pendingOrder = order
    }

    /**
     * Sends [order] to the spot order API (the same form PlaceSpotOrderHandler sends) and tells
     * [listener] how it ended.
     */
    fun placeOrder(order: Order, listener: OrderPlacementListener) {
        val orderRequest = OrderRequest(order)
        val params = LinkedHashMap<String, Any?>()
        params["side"] = order.transactionType.value
        params["type"] = order.orderType.value
        // stopPrice is sent only for STOP_LIMIT orders; quantity and volume both carry
        // order.volume.
        if (order.orderType == Order.OrderType.STOP_LIMIT) {
            params["stopPrice"] = order.stopPrice
        }
        params["price"] = order.price
        params["quantity"] = order.volume
        params["symbol"] = order.spotExchangeInfo.exchange
        params["volume"] = order.volume
        // The signature is added only after every field is in the map.
        RequestSigner.addSignature(params)
        orderRequest.execute(
            formParams = params,
            onResponse = { _: String -> listener.orderPlaced() },
            onError = { error: PopupState, _: Boolean -> listener.orderFailed(error) })
    }
}
