package unnamed

import com.taldaria.wazirx.models.futures.MyFuturesTrade

/** The view side of the user's futures trade history (TradeHistoryFragment), as FuturesExchangeViewModel holds it. */
interface TradeHistoryView : BaseView2 {
    fun showProgress()

    fun showEmptyState()

    /** The first page of trades (after a reload): it replaces the list. */
    fun setTrades(trades: List<MyFuturesTrade>)

    /** A further page of trades, added at the end of the list. */
    fun addTrades(otherTradesHistoryList: MutableList<out Any?>)
}
