package unnamed

import com.taldaria.wazirx.models.futures.FuturesTransaction

/** The view side of the futures transactions list (FuturesTransactionsFragment), as its presenter holds it. */
interface FuturesTransactionsView : BaseView2 {
    /** The first page (after a reload): it replaces the list; none shows the empty state. */
    fun showTransactions(transactions: List<FuturesTransaction>)

    /** A further page, added at the end of the list. */
    fun addTransactions(list: List<FuturesTransaction?>)
}
