@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.webservices.models.WalletsResponse

/**
 * Loaded wallets of PortfolioRepository.requestWalletData: the spot wallets (in the currencies'
 * configured order) and the futures balances go into the repository, the screens are told, then
 * [callback] gets both lists and the portfolio figures are recalculated.
 */
class WalletsLoadedCallback(
    private val repository: PortfolioRepository,
    private val callback: ((Any?, Any?) -> Any?)?
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
                val walletsResponse = result as WalletsResponse

                // Spot wallets and futures balances are applied independently; when both are
                // present the broadcast is sent twice.
                walletsResponse.wallets?.let {
                    repository.spotWallets = (it as List<Wallet>).sortedBy { wallet -> wallet.currencyConfig.sortOrder }
                    repository.onSpotWalletsUpdated()

                    LocalBroadcasts.send(Intent("Wallets_Updated"))
                }

                walletsResponse.balances?.let {
                    // Futures balances are read straight from futuresWallets by their screens.
                    repository.futuresWallets = it as List<Wallet>

                    LocalBroadcasts.send(Intent("Wallets_Updated"))
                }

                // Runs even when both parts are null, and before the totals are recalculated.
                callback?.invoke(walletsResponse.wallets, walletsResponse.balances)
                repository.recalculate()
                repository.notifyChanged()
                // The request stopped the price job (requestWalletData): the tickers go on.
                repository.restartPriceJob()
    }
}
