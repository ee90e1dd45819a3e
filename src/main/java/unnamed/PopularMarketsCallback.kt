/*
 * Switches a favourites card between its empty state and its market list on each list it receives.
 * Null changes nothing. An empty list shows the empty view with an add-favourites action. A
 * non-empty one shows the list, gives the adapter its markets and count, and wires the view-all
 * action.
 */
package unnamed

import com.taldaria.wazirx.models.Exchange

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.views.custom.EmptyStateView

/**
 * The favourite markets of the home markets card's Favourites page: an empty list shows the empty state (add
 * favourites), otherwise up to five markets are listed.
 */
class PopularMarketsCallback(@JvmField val target: FavoriteMarketsViewHolder) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val holder = target
        // Any argument that is neither null nor a List throws ClassCastException here.
        val list = arg as List<*>?

        list?.let { it ->
            if (it.isEmpty()) {
                with(holder.binding) {
                    (emptyStateView as EmptyStateView).visibility = View.VISIBLE
                    (contentLayout as ConstraintLayout).visibility = View.GONE
                    (recyclerView as RecyclerView).visibility = View.INVISIBLE
                    emptyStateView.setListener(AddFavoritesAction(holder))
                }
            } else {
                with(holder.binding) {
                    (emptyStateView as EmptyStateView).visibility = View.GONE
                    (contentLayout as ConstraintLayout).visibility = View.VISIBLE
                    (recyclerView as RecyclerView).visibility = View.VISIBLE
                    // Without an adapter the views still switch, but no count or markets are set.
                    holder.adapter?.run {
                        // The visible count is clamped to 1..5: 8 items give 5, 3 give 3.
                        var size = it.size
                        if (size > 5) size = 5
                        this.filteredCount = if (size >= 1) size else 1
                    }
                    // The cast is unchecked: the elements are not checked as Exchange here.
                    @Suppress("UNCHECKED_CAST")
                    holder.adapter?.setExchanges(it as List<Exchange>)
                    (actionLayout as ConstraintLayout).setOnClickListener(FavoritesViewAllClickListener(holder))
                }
            }
        }
        Unit
        // The function type needs a value, so Unit is returned.
        return Unit
    }
}
