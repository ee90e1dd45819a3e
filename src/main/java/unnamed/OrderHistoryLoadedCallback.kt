package unnamed

import com.taldaria.wazirx.models.Order
import org.json.JSONArray

/**
 * Success side of the My Orders history request (OrderBookPresenter.fetchOrders): the answer is a
 * JSON array of orders (null gives an empty list; entries that do not parse are dropped), handed
 * to [presenter].
 */
class OrderHistoryLoadedCallback(private val presenter: OrderBookPresenter) : (JSONArray?) -> Unit {

    override fun invoke(array: JSONArray?) {
        val list = ArrayList<Order>()
        if (array != null) {
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { Order.init(JsonUtils.toMap(it))?.let { order -> list.add(order) } }
            }
        }
        presenter.onOrdersLoaded(list)
    }
}
