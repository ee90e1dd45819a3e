package unnamed

import com.taldaria.wazirx.models.Trade

/**
 * Presenter of a futures market's recent trades list (FuturesTradesFragment). When the screen is
 * attached it loads the market's latest trades and then follows the market's trade stream
 * ([exchangeCode]@aggTrade on the futures socket), whose trades are added at the top of the list.
 * The screen cancels [subscription] with its view.
 */
class PresenterHolder : BasePresenter() {

    /** Code of the market shown; null when the screen got no market. */
    @JvmField
    var exchangeCode: String? = null

    @JvmField
    var subscription: SymbolStreamSubscription? = null

    /** The market whose trades are kept (trades of other markets on the stream are dropped). */
    val exchange: String?
        get() = exchangeCode

    /** The attached trades screen, or null once it is gone. */
    val presenter: Any?
        get() = getView()

    override fun onViewAttached() {
        refresh()
    }

    /** Loads the latest trades, then (re)subscribes the stream; without a market nothing happens. */
    fun refresh() {
        val code = exchangeCode ?: return
        subscription?.cancel()
        val request = object : ApiRequest("futures_trades") {}
        request.method = HttpMethod.GET
        request.url = "https://x.exchange.example/wfapi/v1/trades"
        val params = LinkedHashMap<String, Any?>()
        params["symbol"] = code
        params["limit"] = MAX_TRADES
        request.execute(
            queryParams = params,
            onResponse = { body ->
                @Suppress("UNCHECKED_CAST")
                val trades = GsonUtils.fromJsonList(body)
                    ?.mapNotNull { Trade.init(it as? Map<String, Any>) }
                    ?: emptyList()
                showTrades(trades.reversed(), true)
            },
            onError = { _, _ -> showTrades(emptyList(), true) }
        )
        val stream = SymbolStreamSubscription(code, FuturesTradesStreamListener(this), 1)
        subscription = stream
        stream.start()
    }

    /**
     * Hands trades (oldest first) to the screen on the main thread; [initial] marks the first
     * load, whose empty answer shows the empty state.
     */
    fun showTrades(trades: List<Trade>, initial: Boolean) {
        val fragment = getView() as? FuturesTradesFragment ?: return
        fragment.activity?.runOnUiThread {
            if (trades.isNotEmpty()) {
                fragment.addTrades(trades)
            } else if (initial) {
                fragment.showEmptyState()
            }
        }
    }

    companion object {
        /** The list keeps at most this many trades, newest first. */
        const val MAX_TRADES = 50
    }
}
