package unnamed

/**
 * The user's futures trade stream on the trade history screen: a new trade of the user loads the
 * first page again, so the list shows it.
 */
class TradeHistoryStreamListener(private val viewModel: FuturesExchangeViewModel) : StreamConfig {
    override fun onMessage(message: String?) {
        val fragment = viewModel.getView() as? androidx.fragment.app.Fragment ?: return
        fragment.activity?.runOnUiThread { viewModel.loadExchangeInfo() }
    }
}
