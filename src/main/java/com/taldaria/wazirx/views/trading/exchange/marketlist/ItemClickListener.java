/*
 * Forwards a debounced tap on a market row to its holder's itemClicked. The binder argument is not
 * stored.
 */
package com.taldaria.wazirx.views.trading.exchange.marketlist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The market row binder's click on the row: the holder's itemClicked. */
final class ItemClickListener extends DebouncingOnClickListener {

    private final MarketsFragmentAdapter.MarketRowViewHolder target;

    ItemClickListener(MarketsFragmentAdapter$MarketRowViewHolder$$ViewBinder<?> binder, MarketsFragmentAdapter.MarketRowViewHolder target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Runs only when the debounce lets the tap through.
        target.itemClicked();
    }
}
