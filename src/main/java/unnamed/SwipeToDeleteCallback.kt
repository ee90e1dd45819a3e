/*
 * Left-swipe delete handler shared by two search screens, chosen by mode: 0 means
 * FundsSearchActivity and any other value means QbsSearchActivity. activity must be the matching
 * type, or the casts throw ClassCastException. A swipe removes the favourite currency or quick-buy
 * visit behind that row, shows a success message and clears the search filter.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.views.broker_order.search.QbsSearchActivity
import com.taldaria.wazirx.views.wallet.search.FundsSearchActivity

internal class SwipeToDeleteCallback(
    private val activity: BaseActivity,
    private val mode: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Swiping is enabled only while the screen shows its full list: hasResults for mode 0,
     * showingAllTokens otherwise.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return when (mode) {
            0 -> {
                (activity as FundsSearchActivity).hasResults
            }
            else -> {
                (activity as QbsSearchActivity).showingAllTokens
            }
        }
    }


    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Dragging is not handled; the callback is built with no drag directions.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (mode) {
            0 -> {
                val position = viewHolder.absoluteAdapterPosition
                val activity = activity as FundsSearchActivity
                // The state is checked again at swipe time; NO_POSITION (-1) means the row no
                // longer maps to an adapter item.
                if (activity.hasResults && position != RecyclerView.NO_POSITION) {
                    // The adapter position indexes the favourite wallet list directly, so that
                    // list has to be in the same order as the adapter.
                    val wallet = activity.getFavouriteWallets().get(position)
                    activity.favouriteCurrencyStore.removeCurrency(wallet.currencyConfig.currencyType)
                    // Filtering with an empty string rebuilds the visible list after the removal.
                    activity.filterWallets("")
                    activity.showSuccessMessage(activity.getString(R.string.successfully_deleted))
                } else {
                    // Redrawing the whole list brings the swiped row back into view when nothing
                    // was deleted.
                    activity.adapter?.notifyDataSetChanged()
                }
            }
            else -> {
                val position = viewHolder.absoluteAdapterPosition
                val activity = activity as QbsSearchActivity
                if (activity.showingAllTokens && position != RecyclerView.NO_POSITION) {
                    activity.exchangeAdapter?.let {
                        // The adapter position indexes the adapter's items, and the entry is cast
                        // to BrokerExchange.
                        val item = (it.items as List<*>)[position] as BrokerExchange?
                        item?.let {
                            ServiceLocator.get().removeQuickBuyVisit(it.getMarket())
                            activity.showSuccessMessage(activity.getString(R.string.successfully_deleted))
                            // The swipe helper is detached and then attached again to the list view before the
                            // filter is reset.
                            activity.dataSource?.attachToRecyclerView(null)
                            activity.dataSource?.attachToRecyclerView(activity.binding.exchangeListView)
                            // An empty filter reloads the token list once the visit is removed.
                            activity.applySearchFilter("")
                        }
                    }
                } else {
                    activity.exchangeAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

}
