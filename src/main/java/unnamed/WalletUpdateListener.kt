/*
 * Merges a socket message's wallet updates into the portfolio repository. A message that does not
 * parse is dropped. Each entry under "B" replaces the wallet with the same currency type, and the
 * portfolio is recalculated and a local broadcast is sent afterwards.
 */
package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.Wallet

class WalletUpdateListener(val portfolio: PortfolioRepository) : SocketMessageListener {

    override fun onMessage(message: String?) {
        val walletUpdate = GsonUtils.fromJsonMap(message.toString()) ?: return
        val repository = portfolio
        val wallets = repository.wallets?.toMutableList() ?: mutableListOf<Wallet>()

        // Merge the updated wallets into the current list
        val updates = walletUpdate["B"] as? List<*>
        updates?.forEach { updateMap ->
            // Wrap the JSON map into the Wallet model
            val updatedWallet = Wallet.init(updateMap as? Map<String?, Any>) ?: return@forEach
            // Find the wallet with the same currency type
            val index = wallets.indexOfFirst {
                val type1 = it.currencyConfig.currencyType
                val type2 = updatedWallet.currencyConfig.currencyType
                type1 == type2
            }
            if (index >= 0) {
                wallets.removeAt(index)
            }
            // A replacement keeps its old position. A new currency gets index -1, which is coerced
            // to 0, so it goes first.
            wallets.add(index.coerceAtLeast(0), updatedWallet)
        }

        repository.wallets = wallets
        repository.recalculatePortfolio()
        val intent = Intent("Wallets_Updated")
        LocalBroadcasts.send(intent)
    }
}
