/*
 * Routes two triggers from FiatWithdrawalModesActivity to its WithdrawModesPresenter. A
 * swipe-to-refresh and a result callback both call loadModes, and differ only in its second
 * argument: true on refresh, false on result. Both do nothing while the activity has no presenter.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalModesActivity;

public final class FiatWithdrawalModesListener implements SwipeRefreshLayout.OnRefreshListener, ResultCallback {
    public final FiatWithdrawalModesActivity activity;

    public FiatWithdrawalModesListener(FiatWithdrawalModesActivity fiatWithdrawalModesActivity) {
        this.activity = fiatWithdrawalModesActivity;
    }

    @Override
    public void onRefresh() {
        int requestCode = FiatWithdrawalModesActivity.INITIAL_CODE;
        // The cast assumes that the activity's presenter is a WithdrawModesPresenter; any other
        // type throws ClassCastException.
        WithdrawModesPresenter presenter = (WithdrawModesPresenter) this.activity.getPresenter();
        if (presenter != null) {
            // Refresh passes true for both flags.
            presenter.loadModes(true, true);
        }
    }

    @Override
    public void onResult(Object obj) {
        int requestCode = FiatWithdrawalModesActivity.INITIAL_CODE;
        WithdrawModesPresenter presenter = (WithdrawModesPresenter) this.activity.getPresenter();
        if (presenter != null) {
            // The result path passes false for the second flag and ignores the result object.
            presenter.loadModes(true, false);
        }
    }
}
