@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.Order
import org.json.JSONArray

/**
 * Receives the orders of the My Orders list for its presenter. [kind] 0: the open orders of the
 * list (a List<Order>?) go to onOrdersLoaded. [kind] 1: a further page of orders (the raw JSON
 * array of the orders request) is appended to the list on the UI thread; an empty or missing page
 * ends the paging.
 */
class OrderBookConsumer(@JvmField val presenter: OrderBookPresenter, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> presenter.onOrdersLoaded(result as List<Order>?)
            else -> {
                val page = ArrayList<Order>()
                val array = result as JSONArray?
                if (array != null) {
                    for (i in 0 until array.length()) {
                        val json = array.optJSONObject(i) ?: continue
                        Order.init(JsonUtils.toMap(json))?.let { page.add(it) }
                    }
                }
                val fragment = presenter.attachedView() as MyOrdersFragment? ?: return
                val listFragment = fragment.listFragment ?: return
                listFragment.runOnUi { listFragment.adapter?.appendOrders(page) }
            }
        }
    }
}
