package unnamed

import android.view.View

import com.taldaria.wazirx.models.Wallet

/**
 * Shows a loaded spot wallets list on the spot funds screen (run on the UI thread): the fiat
 * wallets lead the list, special tokens follow (as recovery-token rows where their currency asks
 * for it), then the crypto wallets, in place of any empty or error state. The pull-to-refresh
 * spinner stops once a fetched (not cached) list is shown.
 */
class WalletListUpdateTask(
    private val fragment: SpotWalletsListFragment,
    private val fromCache: Boolean,
    private val fiatWallets: List<*>,
    private val cryptoWallets: List<*>,
    private val specialWallets: List<*>
) : Runnable {

    override fun run() {
        val adapter = fragment.adapter ?: return
        adapter.featuredWallets = fiatWallets.filterIsInstance<Wallet>()
        adapter.otherWallets = specialWallets.filterIsInstance<Wallet>()
        adapter.wallets = cryptoWallets.filterIsInstance<Wallet>()
        adapter.populateItems()
        // Wallets to show take the place of an empty or error state shown before them.
        if (fiatWallets.isNotEmpty() || cryptoWallets.isNotEmpty() || specialWallets.isNotEmpty()) {
            fragment.binding.emptyStateView.visibility = View.GONE
            fragment.binding.fundsCurrencyListView.visibility = View.VISIBLE
        }
        if (!fromCache) {
            fragment.binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
