package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldaria.wazirx.views.wallet.details.DetailsActivity;
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment;

/**
 * Pull to refresh on the wallet transactions tab: when the tab sits in the wallet details pager,
 * the details screen's presenter refreshes the wallet (forced); the tab's own loader then reloads
 * the transactions with the loading indicator shown.
 */
public final class WalletTransactionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final WalletTransactionsFragment fragment;

    public WalletTransactionsRefreshListener(WalletTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        WalletTransactionsFragment fragment = this.fragment;
        // The host presenter refreshes only when the tab came from the details pager and the
        // presenter is set. The fragment's own reload below runs unconditionally afterwards.
        FragmentActivity host = fragment.getActivity();
        if (fragment.pendingTask != null && host instanceof DetailsActivity) {
            DetailsPresenter presenter = (DetailsPresenter) ((DetailsActivity) host).getPresenter();
            if (presenter != null) {
                presenter.refresh(true);
            }
        }
        WalletTransactionsLoader loader = fragment.presenter;
        if (loader != null) {
            loader.loadTransactions(true);
        }
    }
}
