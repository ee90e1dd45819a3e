package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.Wallet

/**
 * Shows a loaded futures wallets list on the futures funds screen (run on the UI thread): the
 * adapter takes the wallets and rebuilds its rows, and the pull-to-refresh spinner stops.
 * [fromCache] tells whether the list came from the cache (a later fetch may still replace it);
 * [kind] is the number the screen's task was created with.
 */
class FundsUpdateTask(
    private val fragment: WalletsListFragment,
    private val fromCache: Boolean,
    private val walletsList: List<*>,
    private val kind: Int
) : Runnable {

    override fun run() {
        val adapter = fragment.walletsAdapter ?: return
        adapter.wallets = walletsList.filterIsInstance<Wallet>()
        adapter.rebuildItems()
        // A list from the cache leaves a running refresh on until the fetched list arrives.
        if (!fromCache) {
            (fragment.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        }
    }
}
