/*
 * Assigns the five @BindView fields of WalletTransactionsFragment from a root view and sets them
 * back to null on unbind. Each lookup goes through ButterKnife's Utils with a description naming
 * the field, and the typed lookups cast the view to the field's class. unbind clears every field
 * and may run only once.
 */
package com.taldaria.wazirx.views.wallet;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.views.custom.EmptyStateView;

public class WalletTransactionsFragment_ViewBinding implements Unbinder {
    private WalletTransactionsFragment fragment;

    public WalletTransactionsFragment_ViewBinding(WalletTransactionsFragment walletTransactionsFragment, View source) {
        this.fragment = walletTransactionsFragment;
        // findRequiredViewAsType fails on a missing id or on a view of another class;
        // listContainer uses the untyped lookup because its field is a plain View.
        walletTransactionsFragment.walletTransactionsListView = Utils.findRequiredViewAsType(source, 2131364578, "field 'walletTransactionsListView'", RecyclerView.class);
        walletTransactionsFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131364162, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        walletTransactionsFragment.emptyStateView = Utils.findRequiredViewAsType(source, 2131362578, "field 'emptyStateView'", EmptyStateView.class);
        walletTransactionsFragment.listContainer = Utils.findRequiredView(source, 2131363121, "field 'listContainer'");
        walletTransactionsFragment.containerLayout = Utils.findRequiredViewAsType(source, 2131363122, "field 'containerLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The fragment reference is the bound flag: it is copied, then set to null first, and a
        // second call finds it null and throws.
        WalletTransactionsFragment walletTransactionsFragment = this.fragment;
        if (walletTransactionsFragment != null) {
            this.fragment = null;
            // Setting the fields to null drops the fragment's references to the view hierarchy, so
            // code touching them after unbind sees null.
            walletTransactionsFragment.walletTransactionsListView = null;
            walletTransactionsFragment.swipeRefreshLayout = null;
            walletTransactionsFragment.emptyStateView = null;
            walletTransactionsFragment.listContainer = null;
            walletTransactionsFragment.containerLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
