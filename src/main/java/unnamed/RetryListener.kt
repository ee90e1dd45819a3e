package unnamed

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.action.ActivateFuturesAccountAction
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.UnlockAppAction

/**
 * The empty-state button and pull-to-refresh listener of the wallet lists. [kind]: 0 asks to log
 * in, 1 and 2 load the wallets again, 3 unlocks the app, 4 starts the futures activation.
 */
class RetryListener(@JvmField val owner: Fragment, @JvmField val kind: Int) : ResultCallback,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() = reload()

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val action = AuthenticationAction(false)
                action.source = "funds"
                action.trigger(owner.context, null)
            }
            3 -> UnlockAppAction().trigger(owner.context, null)
            4 -> ActivateFuturesAccountAction().trigger(owner.context, null)
            else -> reload()
        }
    }

    private fun reload() {
        when (owner) {
            is SpotWalletsListFragment -> owner.presenter?.fetchBalances(true)
            is WalletsListFragment -> owner.presenter?.fetchFuturesFundsStatus(false)
        }
    }
}
