package com.taldaria.wazirx.views.trading.exchange.smart_tokens;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The smart token info row binder's click on "read more": the holder's readMoreClicked. */
final class ButterKnifeClickListener extends DebouncingOnClickListener {

    private final STMarketsFragmentAdapter.STInfoRowViewHolder target;

    ButterKnifeClickListener(STMarketsFragmentAdapter$STInfoRowViewHolder$$ViewBinder<?> binder, STMarketsFragmentAdapter.STInfoRowViewHolder target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.readMoreClicked();
    }
}
