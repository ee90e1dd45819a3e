package unnamed

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderBookMode
import org.json.JSONObject

/**
 * The order book settings shared by the spot and futures screens: how the book shows amounts
 * ([mode], saved in preferences) and whether it is filtered to the shown market. It also cancels a
 * spot order from the book.
 */
class OrderBookModeStore {

    /** Set when the store is created; the futures book and the orders list read it as "filter to this market". */
    var enabled: Boolean = false

    var futuresMode: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    val exchangeFilterEnabled: Boolean
        get() = enabled

    var mode: OrderBookMode = OrderBookMode.CUMULATIVE

    /** Switches to [mode] and saves it for the next start. */
    fun save(mode: OrderBookMode) {
        this.mode = mode
        AppPreferenceStore.putString(PREFERENCE_KEY, mode.value)
    }

    /**
     * Asks the server to cancel [order]. [callback] gets the cancelled order as the server returns
     * it, or null when the cancel failed.
     */
    fun cancelOrder(order: Order, callback: OrderCallback) {
        val request = object : ApiRequest("cancel order") {}
        request.method = HttpMethod.DELETE
        request.url = "https://api.trading.example/wapi/v1/order?orderId=" + order.id +
            "&symbol=" + order.spotExchangeInfo.exchange
        request.execute(
            onResponse = { json -> callback.onOrderUpdated(Order.init(JsonUtils.toMap(JSONObject(json)))) },
            onError = { _, _ -> callback.onOrderUpdated(null) }
        )
    }

    companion object {
        const val PREFERENCE_KEY = "Wazirx_Order_Book_Mode"

        /** The one store, created by the first screen that needs it. */
        @JvmStatic
        var instance: OrderBookModeStore? = null
    }
}
