package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.EmptyStateView

/**
 * Binding of fragment_trades, the recent-trades list of a market: a header row with the time,
 * volume and price labels over a divider, the list, and an empty state. The spot and futures
 * trades screens name the views differently; both names are served.
 */
class FragmentTradesBinding(
    @JvmField val root: LinearLayout,
    @JvmField val headerContainer: LinearLayout,
    @JvmField val headerBar: RelativeLayout,
    @JvmField val timeHeader: TextView,
    @JvmField val volumeHeader: TextView,
    @JvmField val priceHeader: TextView,
    @JvmField val divider: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val emptyState: EmptyStateView
) {
    val headerLayout: LinearLayout get() = headerContainer
    val listContainer: RelativeLayout get() = headerBar
    val timeLabel: TextView get() = timeHeader
    val volumeLabel: TextView get() = volumeHeader
    val priceLabel: TextView get() = priceHeader
    val separator: View get() = divider
    val tradesList: RecyclerView get() = recyclerView
    val emptyStateView: EmptyStateView get() = emptyState

    companion object {
        /** Inflates fragment_trades into [parent] without attaching it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentTradesBinding =
            bind(inflater.inflate(R.layout.fragment_trades, parent, false))

        @JvmStatic
        fun bind(view: View): FragmentTradesBinding = FragmentTradesBinding(
            view as LinearLayout,
            required(view, R.id.trades_header_container),
            required(view, R.id.trades_list_container),
            required(view, R.id.trades_time_label),
            required(view, R.id.trades_volume_label),
            required(view, R.id.trades_price_label),
            required(view, R.id.trades_divider),
            required(view, R.id.trades_list),
            required(view, R.id.trades_empty_state)
        )

        private fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
