package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.custom.EmptyStateView

/**
 * Run on the UI thread when the order book presenter has the user's orders: the "My Orders" list
 * is shown and its rows are replaced by [orders].
 */
class OrdersListRefill(
    private val fragment: RefreshableListFragment,
    private val orders: List<Order>
) : () -> Any? {
    override fun invoke(): Any? {
        (fragment.binding.emptyStateView as EmptyStateView).visibility = View.INVISIBLE
        (fragment.binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
        val adapter = fragment.adapter
        return if (adapter != null) {
            // The count is taken before items is replaced, so the removal notice covers the old
            // rows; with zero rows no removal is sent.
            val itemCount = adapter.itemCount
            adapter.orders = ArrayList<Order>()
            if (itemCount > 1) {
                adapter.notifyItemRangeRemoved(1, itemCount - 1)
            }
            adapter.appendOrders(orders)
            Unit
        } else {
            // With no adapter the orders are dropped.
            null
        }
    }
}
