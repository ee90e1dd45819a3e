package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesOrder

/** Shows the loaded futures open orders (kind 0, the only one) in the list and hides the empty state. */
class FuturesListAction(
    @JvmField val fragment: FuturesOpenOrdersFragment,
    @JvmField val orders: List<*>,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.binding.emptyState.visibility = View.GONE
        fragment.binding.listContainer.visibility = View.VISIBLE
        fragment.ordersAdapter?.let { adapter ->
            adapter.items = ArrayList(orders.filterIsInstance<FuturesOrder>())
            adapter.notifyDataSetChanged()
        }
    }
}
