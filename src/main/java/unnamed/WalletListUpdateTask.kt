package unnamed

import com.taldaria.wazirx.models.Wallet

/**
 * Shows a loaded spot wallets list on the spot funds screen (run on the UI thread): the fiat
 * wallets lead the list, special tokens follow (as recovery-token rows where their currency asks
 * for it), then the crypto wallets. The pull-to-refresh spinner stops once a fetched (not cached)
 * list is shown.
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
        if (!fromCache) {
            fragment.binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
