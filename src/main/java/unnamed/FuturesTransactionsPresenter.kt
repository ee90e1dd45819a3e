package unnamed

import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesTransaction

/**
 * Presenter of the futures transactions list (FuturesTransactionsFragment): it loads the user's
 * futures wallet transactions page by page, of the market picked in the market filter
 * ([exchangeInfo]; else the screen's market [exchangeCode], else all) and of [transactionType].
 */
class FuturesTransactionsPresenter : BasePresenter() {
    @JvmField
    var exchangeCode: String? = null

    @JvmField
    var transactionType: FuturesTransaction.TransactionType = FuturesTransaction.TransactionType.ALL

    @JvmField
    var exchangeInfo: FuturesExchangeInfo? = null

    override fun onViewAttached() {
        loadTransactions(null)
    }

    /** Loads the first page when [fromId] is null, else the page after that transaction id. */
    fun loadTransactions(fromId: Int?) {
        val symbol = exchangeInfo?.exchange ?: exchangeCode
        FuturesTransactionsRequest().fetch(
            symbol,
            transactionType,
            fromId,
            { transactions ->
                val view = attachedView() as FuturesTransactionsView?
                if (fromId == null) view?.showTransactions(transactions) else view?.addTransactions(transactions)
            },
            { error, silent ->
                val view = attachedView() as FuturesTransactionsView?
                if (!silent) ((view as? androidx.fragment.app.Fragment)?.activity as? BaseActivity)?.showWebServiceError(error)
                // A failed page ends paging; a failed first page shows the empty state.
                if (fromId == null) view?.showTransactions(emptyList()) else view?.addTransactions(emptyList())
            }
        )
    }
}
