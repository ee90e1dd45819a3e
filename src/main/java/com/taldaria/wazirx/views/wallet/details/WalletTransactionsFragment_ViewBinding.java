/*
 * Wires WalletTransactionsFragment to its inflated layout: the constructor finds each required
 * view by id and stores it in the fragment's matching field, and unbind nulls those fields. No
 * click listeners are set, so unbind has only fields to clear.
 */
package com.taldaria.wazirx.views.wallet.details;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

import unnamed.FailureThrower;

public class WalletTransactionsFragment_ViewBinding implements Unbinder {
    public WalletTransactionsFragment target;

    public WalletTransactionsFragment_ViewBinding(WalletTransactionsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of the wrong type, so a layout
        // without any of these five views fails at bind time.
        target.walletTransactionsListView = Utils.findRequiredViewAsType(source, R.id.wallet_transactions_list_view, "field 'walletTransactionsListView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
        target.listContainer = Utils.findRequiredView(source, R.id.list_container, "field 'listContainer'");
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.list_container_layout, "field 'containerLayout'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        WalletTransactionsFragment target = this.target;
        // The first unbind nulls target, so a second call only logs and leaves the fragment's
        // fields as they are.
        if (target == null) {
            FailureThrower.log("Bindings already cleared.");
        } else {
            this.target = null;

            target.walletTransactionsListView = null;
            target.swipeRefreshLayout = null;
            target.emptyStateView = null;
            target.listContainer = null;
            target.containerLayout = null;
        }
    }
}
