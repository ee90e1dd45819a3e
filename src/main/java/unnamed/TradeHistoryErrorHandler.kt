package unnamed

/**
 * A failed trade history request: kind 0 (the first page) shows the error and the empty state,
 * kind 1 (a further page) ends paging, so the list keeps what it has.
 */
class TradeHistoryErrorHandler(
    @JvmField val viewModel: FuturesExchangeViewModel,
    @JvmField val kind: Int
) : (PopupState, Boolean) -> Unit {
    override fun invoke(error: PopupState, silent: Boolean) {
        val view = viewModel.getView() as TradeHistoryView? ?: return
        if (kind == 0) {
            if (!silent) ((view as? androidx.fragment.app.Fragment)?.activity as? BaseActivity)?.showWebServiceError(error)
            view.showEmptyState()
        } else {
            view.addTrades(ArrayList<Any?>())
        }
    }
}
