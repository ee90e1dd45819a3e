package com.taldaria.wazirx.views.trading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The old market screen's binder's click on the charts tab: the screen's menuSummaryTapped. */
final class SummaryTabClickListener extends DebouncingOnClickListener {

    private final DashboardActivity target;

    SummaryTabClickListener(DashboardActivity$$ViewBinder<?> binder, DashboardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.menuSummaryTapped();
    }
}
