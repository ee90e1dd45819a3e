/*
 * Runnable that shows a loaded transaction list in WalletTransactionsFragment: it hides the empty
 * state, shows the list and passes the items to the fragment's adapter.
 */
package com.taldaria.wazirx.views.wallet.details;

import android.view.View;

import java.util.ArrayList;

import com.taldaria.wazirx.views.wallet.DetailsAdapter;

public final class TransactionsListUpdater implements Runnable {

    public final WalletTransactionsFragment fragment;

    public final ArrayList transactions;

    public TransactionsListUpdater(WalletTransactionsFragment fragment,
                ArrayList transactions) {
        this.fragment = fragment;
        this.transactions = transactions;
    }

    @Override
    public final void run() {
        // Reverses showEmptyState, which hid the list and showed the empty view.
        fragment.emptyStateView.setVisibility(View.GONE);
        fragment.walletTransactionsListView.setVisibility(View.VISIBLE);

        DetailsAdapter adapter = fragment.adapter;
        adapter.setItems(transactions);
    }
}
