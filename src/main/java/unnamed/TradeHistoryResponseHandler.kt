package unnamed

import com.taldaria.wazirx.models.futures.MyFuturesTrade

/**
 * A page of the user's futures trades for the trade history screen: kind 0 the first page (it
 * replaces the list; none shows the empty state), kind 1 a further page (added at the end).
 */
class TradeHistoryResponseHandler(
    @JvmField val viewModel: FuturesExchangeViewModel,
    @JvmField val kind: Int
) : (List<MyFuturesTrade>) -> Unit {
    override fun invoke(trades: List<MyFuturesTrade>) {
        val view = viewModel.getView() as TradeHistoryView? ?: return
        if (kind == 0) {
            if (trades.isEmpty()) view.showEmptyState() else view.setTrades(trades)
        } else {
            view.addTrades(ArrayList<Any?>(trades))
        }
    }
}
