package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.MarketExchange

/**
 * Handler of the portfolio's ticker stream (PortfolioRepository.restartPriceJob): prices moved,
 * so the wallet values and the PnL figures are recalculated and the screens told, as for a
 * wallet update (WalletUpdateListener).
 */
class PriceUpdateTask(val portfolio: PortfolioRepository) : SocketMessageListener {

    override fun onMessage(message: String?) {
        // The spot tickers (short keys) go into the market store, which tells the screens ("Market_Exchange_Updated").
        portfolio.api.mergeMarketExchanges(message?.let { GsonUtils.fromJsonList(it) }?.mapNotNull { MarketExchange.exchangeWithSocketData(it as? Map<String, Any>) })
        portfolio.recalculatePortfolio()
        LocalBroadcasts.send(Intent("Wallets_Updated"))
    }
}
