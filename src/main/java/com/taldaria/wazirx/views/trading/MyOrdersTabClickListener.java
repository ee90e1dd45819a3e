package com.taldaria.wazirx.views.trading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The old market screen's binder's click on the my orders tab: the screen's menuMyOrdersTapped. */
final class MyOrdersTabClickListener extends DebouncingOnClickListener {

    private final DashboardActivity target;

    MyOrdersTabClickListener(DashboardActivity$$ViewBinder<?> binder, DashboardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.menuMyOrdersTapped();
    }
}
