package unnamed

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

/**
 * Receives the spot open orders loaded for the trade screen and shows them in its list; a null
 * result (a failed load) shows an empty list. [kind] is the caller's tag (27).
 */
class OpenOrdersHandler(private val fragment: TradeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val orders = (result as List<*>?)?.filterIsInstance<Order>() ?: emptyList()
        val adapter = fragment.orderBookAdapter ?: return
        adapter.tab = TradeFragment.InfoTab.OPEN_ORDERS
        adapter.orders = orders
        adapter.notifyDataSetChanged()
        // the loaded list takes the loading spinner's place (TradeFragment.showTradeList)
        fragment.hideOverlay()
    }
}
