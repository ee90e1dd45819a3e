package unnamed

import androidx.fragment.app.Fragment
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

/**
 * The answer to an open-orders request (CallbackAdapter.fetchOpenOrders through SuccessErrorCallback):
 * [kind] 8 is My Orders (target: OrderBookPresenter), 23 the spot trade screen's order list (target:
 * TradeFragment). The orders come as a list of orders or of order maps, or as a JSON array body.
 */
class OrdersResultHandler(@JvmField val target: Any, @JvmField val kind: Int) {

    fun onSuccess(result: Any?) {
        val orders = parseOrders(result)
        if (kind == 23) {
            val adapter = (target as TradeFragment).orderBookAdapter ?: return
            adapter.orders = orders ?: emptyList()
            adapter.notifyDataSetChanged()
        } else {
            (target as OrderBookPresenter).onOrdersLoaded(orders)
        }
    }

    /** The error is shown on the screen; My Orders also ends its refresh indicators. */
    fun onError(result: Any?) {
        val fragment = if (kind == 23) target as TradeFragment else {
            (target as OrderBookPresenter).onOrdersLoaded(null)
            target.attachedView() as? Fragment
        }
        val activity = fragment?.activity as? BaseActivity ?: return
        when (result) {
            is ApiError -> activity.showWebServiceError(result)
            is PopupState -> activity.showWebServiceError(result)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseOrders(result: Any?): List<Order>? {
        val items: List<*> = when (result) {
            is List<*> -> result
            is String -> GsonUtils.fromJsonList(result) ?: return null
            else -> return null
        }
        return items.mapNotNull { it as? Order ?: Order.init(it as? Map<String, Any>) }
    }
}
