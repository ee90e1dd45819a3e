package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The wallets overview's receiver of futures activation, device flag and profile updates: the
 * futures wallet page and tab follow the futures flag again.
 */
class WalletsOverviewReceiver(private val fragment: WalletsOverviewFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val isFuturesEnabled = ServiceLocator.get().isFuturesFlagEnabled()
        fragment.walletsPagerAdapter?.let { adapter ->
            adapter.isFutuesEnabled = isFuturesEnabled
            adapter.refresh()
        }
        // The tab row exists only while the fragment has its views.
        if (fragment.binding != null) {
            fragment.updateTabVisibility()
        }
    }
}
