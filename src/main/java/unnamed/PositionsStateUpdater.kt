package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import java.util.Locale

/**
 * The empty states of the futures open positions list: 0 no positions in the selected market (the
 * header with the market filter stays, so another market can be picked), 1 no positions at all,
 * 2 asks the user to log in, 3 asks to unlock the app.
 */
class PositionsStateUpdater(
    @JvmField val fragment: FuturesOpenPositionsFragment,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val tab = FuturesTradeFragment.InfoTab.POSITIONS
        val emptyState = fragment.binding.emptyState
        fragment.positionsAdapter?.let { adapter ->
            adapter.positions = ArrayList<Any?>()
            adapter.notifyDataSetChanged()
        }
        when (kind) {
            0, 1 -> {
                emptyState.setIcon("")
                emptyState.setMessage(tab.emptyStateText())
                emptyState.setActionButtonVisible(false)
            }
            2 -> {
                emptyState.setIcon("")
                emptyState.setMessage(tab.loginMessage())
                emptyState.setButtonText(fragment.getString(com.taldaria.wazirx.R.string.login), true)
                emptyState.setActionButtonVisible(true)
                emptyState.setListener(FuturesPositionsEmptyStateListener(fragment, 2))
            }
            else -> {
                emptyState.setIcon(fragment.getString(com.taldaria.wazirx.R.string.icon_lock))
                emptyState.setMessage(tab.appUnlockMessage())
                val lockType = ServiceLocator.getInstance().appLockType
                emptyState.setButtonText(lockType.actionTitle().uppercase(Locale.getDefault()), true)
                emptyState.setActionButtonVisible(true)
                emptyState.setListener(FuturesPositionsEmptyStateListener(fragment, 3))
            }
        }
        emptyState.visibility = View.VISIBLE
        // With a market selected the list stays, showing the header whose filter can change it.
        fragment.binding.listContainer.visibility = if (kind == 0) View.VISIBLE else View.INVISIBLE
    }
}
