/*
 * Swipe-to-delete for the exchange search list. Swiping is enabled only while visited exchanges
 * are shown. A swipe removes that exchange's spot or futures visit record, then clears the query
 * and shows a success message.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.views.trading.spot_exchanges.search.SearchExchangesActivity

/**
 * Drag directions 0 and swipe direction 4 (ItemTouchHelper.LEFT) allow left swipes only and no
 * dragging.
 */
class ExchangeSwipeCallback(@JvmField val activity: SearchExchangesActivity) : ItemTouchHelper.SimpleCallback(0, 4) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.absoluteAdapterPosition
        // When not in visited mode, or when the holder is unbound (position -1), the list is only
        // redrawn so the swiped row comes back.
        if (!activity.showingVisited || position == -1) {
            activity.adapter.notifyDataSetChanged()
            return
        }
        val visitedExchanges = SearchExchangesActivity.collectVisitedExchanges()
        // The adapter position is used as an index into a freshly collected visited list.
        val exchange = visitedExchanges[position]
        when (exchange.type) {
            Exchange.MarketExchangeType.SPOT -> {
                ServiceLocator.getInstance().removeSpotVisit(exchange.exchangeCode)
            }
            Exchange.MarketExchangeType.FUTURES -> {
                ServiceLocator.getInstance().removeFuturesVisit(exchange.exchangeCode)
            }
        }
        activity.apply {
            applySearchQuery("")
            showSuccessMessage(activity.getString(R.string.successfully_deleted))
        }
    }

    override fun isItemViewSwipeEnabled(): Boolean = activity.showingVisited
}
