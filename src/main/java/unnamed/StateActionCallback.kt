package unnamed

import com.taldaria.wazirx.models.action.ActivateFuturesAccountAction
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.views.custom.EmptyStateView

class StateActionCallback(
    val host: ActionHost,
    val index: Int,
) : RefreshListener, ResultCallback {
    override fun onRefresh() {
        (host.presenter as FundsViewModel?)?.fetchFuturesFundsStatus(isButtonClicked = true)
        val viewModel = host.presenter as FundsViewModel?
        if (viewModel != null && !viewModel.ensureReady(false)) {
            UserSessionManager2.get().taskExecutor().execute(
                FragmentListUpdater(viewModel, true, 0),
                true,
            )
        }
    }

    /**
     * The index picks the action: 3 starts sign-up with source "funds" and tracks it, 1 activates
     * futures, 2 opens passcode unlock. Any other value hides the empty state and refetches.
     */
    override fun onResult(result: Any) {
        when (index) {
            3 -> {
                AuthenticationAction(false).also { it.setSource("funds") }.trigger(host.activity, null)
                (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackSignUpAttempt("funds")
            }
            1 -> {
                ActivateFuturesAccountAction.init()?.trigger(host.getActivity(), null)
            }
            2 -> {
                (host.getActivity() as? BaseActivity)?.openPasscodeUnlockScreen()
            }
            else -> {
                (host.binding.emptyState as EmptyStateView).visibility = 4
                (host.presenter as FundsViewModel?)?.fetchFuturesFundsStatus(isButtonClicked = true)
            }
        }
    }
}
