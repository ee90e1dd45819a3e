package com.taldaria.wazirx.views.trading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The old market screen's binder's click on the trades tab: the screen's menuTradesTapped. */
final class TradesTabClickListener extends DebouncingOnClickListener {

    private final DashboardActivity target;

    TradesTabClickListener(DashboardActivity$$ViewBinder<?> binder, DashboardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.menuTradesTapped();
    }
}
