package unnamed

/**
 * Handler of the session's Balance stream (see CancelableLoader and WazirApp.onStart): an
 * update means the futures balance changed: the wallets (with the futures margin wallets) are loaded again. The stores tell the screens once the new data is in.
 */
class BalanceFetcher(private val session: AppSessionManager) : StreamConfig {
    override fun onMessage(message: String?) {
        session.walletsAssistant.fetchWallets(true) { _, _ -> }
    }
}
