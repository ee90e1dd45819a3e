package unnamed

/**
 * Handler of the session's Ticker stream (see CancelableLoader and WazirApp.onStart): an
 * update means the futures tickers moved: the futures tickers are loaded again into the market store. The stores tell the screens once the new data is in.
 */
class TickerFetcher(private val session: AppSessionManager) : StreamConfig {
    override fun onMessage(message: String?) {
        session.fetchFuturesTickers(true, { _ -> }, { _, _ -> })
    }
}
