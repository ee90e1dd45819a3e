package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment

/**
 * Results the futures trade screen waits for, told apart by [kind]: 3 its open orders and 0 its
 * positions (shown in the list, replacing the loading overlay; a failed load shows an empty list),
 * 1 the exchange it was asked to show (bound to the screen), 2 a failed exchange lookup (the error
 * is shown).
 */
class FuturesTradeListCallback(private val fragment: FuturesTradeFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            1 -> (result as? FuturesExchange)?.let { fragment.bindExchange(it) }
            2 -> (result as? PopupState)?.let { (fragment.activity as? BaseActivity)?.showWebServiceError(it) }
            else -> {
                val adapter = fragment.adapter
                if (adapter != null) {
                    if (kind == 3) {
                        adapter.tab = FuturesTradeFragment.InfoTab.OPEN_ORDERS
                        adapter.orders = (result as List<*>?)?.filterIsInstance<FuturesOrder>() ?: emptyList()
                    } else {
                        adapter.tab = FuturesTradeFragment.InfoTab.POSITIONS
                        adapter.positions = (result as List<*>?)?.filterIsInstance<FuturesPosition>() ?: emptyList()
                    }
                    adapter.notifyDataSetChanged()
                }
                if (fragment.viewReady) {
                    (fragment.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
                }
                fragment.hideOverlay()
            }
        }
    }
}
