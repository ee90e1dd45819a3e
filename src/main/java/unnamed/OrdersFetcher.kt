package unnamed

/**
 * Handler of the session's Orders stream (see CancelableLoader and WazirApp.onStart): an
 * update means the user's futures orders changed: the open futures orders are loaded again. The stores tell the screens once the new data is in.
 */
class OrdersFetcher(private val session: AppSessionManager) : StreamConfig {
    override fun onMessage(message: String?) {
        session.futuresOrdersAssistant.fetch({ _ -> }, true)
    }
}
