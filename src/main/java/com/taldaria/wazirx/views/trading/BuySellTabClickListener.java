package com.taldaria.wazirx.views.trading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The old market screen's binder's click on the buy/sell button: the screen's menuBuySellTapped. */
final class BuySellTabClickListener extends DebouncingOnClickListener {

    private final DashboardActivity target;

    BuySellTabClickListener(DashboardActivity$$ViewBinder<?> binder, DashboardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.menuBuySellTapped();
    }
}
