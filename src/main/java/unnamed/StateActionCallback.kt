/*
 * Serves a wallets list fragment as both its pull-to-refresh listener and a result callback. The
 * index fixed at construction selects the action onResult runs: 3 authenticates, 1 activates a
 * futures account, 2 opens passcode unlock, and any other value re-fetches funds. Refresh always
 * asks the presenter for the funds status and fetches positions only when a presenter exists.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.ActivateFuturesAccountAction
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.views.custom.EmptyStateView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.futures.FuturesPosition

class StateActionCallback(
    val host: WalletsListFragment,
    val index: Int,
) : SwipeRefreshLayout.OnRefreshListener, ResultCallback {
    override fun onRefresh() {
        host.presenter?.fetchFuturesFundsStatus(true)
        val viewModel = host.presenter
        // Positions are fetched only when the presenter exists and ensureReady(false) returns
        // false.
        if (viewModel != null && !viewModel.ensureReady(false)) {
            ServiceLocator.getInstance().futuresPositionsAssistant.fetchPositions(
                FragmentListUpdater(viewModel, true, 0) as (List<FuturesPosition>?) -> Unit,
                true,
            )
        }
    }

    override fun onResult(result: Any?) {
        when (index) {
            // The authentication action is tagged with source "funds", and the same tag goes to
            // the sign-up tracking call.
            3 -> {
                AuthenticationAction(false).also { it.source = "funds" }.trigger(host.activity, null)
                (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackSignUpAttempt("funds")
            }
            1 -> {
                ActivateFuturesAccountAction.init()?.trigger(host.getActivity(), null)
            }
            2 -> {
                (host.getActivity() as? BaseActivity)?.openPasscodeUnlockScreen()
            }
            else -> {
                (host.binding.emptyStateView as EmptyStateView).visibility = View.INVISIBLE
                // Any other index hides the empty state above and then re-fetches the funds
                // status.
                host.presenter?.fetchFuturesFundsStatus(true)
            }
        }
    }
}
