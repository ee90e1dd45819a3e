package unnamed

/**
 * Handler of the session's Wallet stream (see CancelableLoader and WazirApp.onStart): an
 * update means the user's wallets changed: the wallet balances are loaded again (the portfolio repository then tells the screens). The stores tell the screens once the new data is in.
 */
class WalletFetcher(private val session: AppSessionManager) : StreamConfig {
    override fun onMessage(message: String?) {
        session.walletsAssistant.fetchWallets(true) { _, _ -> }
    }
}
