package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.views.custom.EmptyStateView

/**
 * Markets loaded for the popular markets card: an empty list shows the empty state, otherwise up to five markets are listed.
 */
class PopularMarketsCallback(@JvmField val target: FavoriteMarketsViewHolder) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val holder = target
        val list = arg as List<*>?

        list?.let { it ->
            if (it.isEmpty()) {
                with(holder.binding) {
                    (emptyStateView as EmptyStateView).visibility = View.VISIBLE
                    (headerLayout as ConstraintLayout).visibility = View.GONE
                    (recyclerView as RecyclerView).visibility = View.INVISIBLE
                    (emptyStateView as EmptyStateView).setListener(EmptyStateAction(holder, 8))
                }
            } else {
                with(holder.binding) {
                    (emptyStateView as EmptyStateView).visibility = View.GONE
                    (headerLayout as ConstraintLayout).visibility = View.VISIBLE
                    (recyclerView as RecyclerView).visibility = View.VISIBLE
                    holder.adapter?.run {
                        // The visible count is clamped to 1..5: 8 items give 5, 3 give 3.
                        var size = it.size
                        if (size > 5) size = 5
                        this.maxItemCount = if (size >= 1) size else 1
                    }
                    holder.adapter?.setItems(it)
                    (actionLayout as ConstraintLayout).setOnClickListener(ClickAction(holder, 27))
                }
            }
        }
        Unit
        return Unit
    }
}
