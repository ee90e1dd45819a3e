package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.NestedScrollview
import com.taldaria.wazirx.views.exchange.spot.trade.TradeListHeader
import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal

/**
 * Binding of fragment_trade, the spot trade tab: the trade terminal (order book and buy/sell form)
 * in a refreshable scroll view, followed by the open-orders/funds list with its header, and an
 * empty state.
 */
class FragmentTradeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val emptyState: EmptyStateView,
    @JvmField val scrollContainer: ConstraintLayout,
    @JvmField val scrollView: NestedScrollview,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val tradeComponentsList: RecyclerView,
    @JvmField val tradeListContainer: ConstraintLayout,
    @JvmField val tradeListHeader: TradeListHeader,
    @JvmField val tradeTerminal: TradeTerminal
)
