package unnamed

import com.taldaria.wazirx.models.Order
import org.json.JSONArray

/**
 * Success side of the My Orders history request (OrderBookPresenter.fetchOrders): the answer is a
 * JSON array of orders (null gives an empty list; entries that do not parse are dropped), handed
 * to the presenter wrapped in [wrapper].
 */
class OrderHistoryLoadedCallback(private val wrapper: ConsumerWrapper) : (JSONArray?) -> Unit {

    override fun invoke(array: JSONArray?) {
        val list = ArrayList<Order>()
        if (array != null) {
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { Order.init(JsonUtils.toMap(it))?.let { order -> list.add(order) } }
            }
        }
        (wrapper.target as OrderBookPresenter).onOrdersLoaded(list)
    }
}
