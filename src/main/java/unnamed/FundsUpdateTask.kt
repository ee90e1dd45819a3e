package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.futures.FuturesPosition

/**
 * Shows a loaded futures wallets (or positions, kind 0) list on the futures funds screen (run on the UI thread): the
 * adapter takes the wallets and rebuilds its rows, and the pull-to-refresh spinner stops.
 * [fromCache] tells whether the list came from the cache (a later fetch may still replace it);
 * [kind] 0 is a positions list, any other a wallets list.
 */
class FundsUpdateTask(
    private val fragment: WalletsListFragment,
    private val fromCache: Boolean,
    private val walletsList: List<*>,
    private val kind: Int
) : Runnable {

    override fun run() {
        val adapter = fragment.walletsAdapter ?: return
        // Kind 0 carries the futures positions (after a positions load), any other kind the wallets.
        if (kind == 0) {
            adapter.positions = walletsList.filterIsInstance<FuturesPosition>()
        } else {
            adapter.wallets = walletsList.filterIsInstance<Wallet>()
        }
        adapter.rebuildItems()
        // A list from the cache leaves a running refresh on until the fetched list arrives.
        if (!fromCache) {
            (fragment.binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        }
    }
}
