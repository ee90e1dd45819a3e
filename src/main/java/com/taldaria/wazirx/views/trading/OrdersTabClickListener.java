package com.taldaria.wazirx.views.trading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The old market screen's binder's click on the order book tab: the screen's menuOrdersTapped. */
final class OrdersTabClickListener extends DebouncingOnClickListener {

    private final DashboardActivity target;

    OrdersTabClickListener(DashboardActivity$$ViewBinder<?> binder, DashboardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.menuOrdersTapped();
    }
}
