package unnamed

import android.content.Intent

/**
 * Handler of the portfolio's ticker stream (PortfolioRepository.restartPriceJob): prices moved,
 * so the wallet values and the PnL figures are recalculated and the screens told, as for a
 * wallet update (WalletUpdateListener).
 */
class PriceUpdateTask(val portfolio: PortfolioRepository) : SocketMessageListener {

    override fun onMessage(message: String?) {
        portfolio.recalculatePortfolio()
        LocalBroadcasts.send(Intent("Wallets_Updated"))
    }
}
