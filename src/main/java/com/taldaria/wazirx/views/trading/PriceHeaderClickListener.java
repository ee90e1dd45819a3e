package com.taldaria.wazirx.views.trading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The old market screen's binder's click on the toolbar's price: the screen's headerPriceClicked. */
final class PriceHeaderClickListener extends DebouncingOnClickListener {

    private final DashboardActivity target;

    PriceHeaderClickListener(DashboardActivity$$ViewBinder<?> binder, DashboardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.headerPriceClicked();
    }
}
