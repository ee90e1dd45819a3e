package com.taldaria.wazirx.views.trading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The old market screen's binder's click on the toolbar's back button: the screen's backClicked. */
final class BackButtonListener extends DebouncingOnClickListener {

    private final DashboardActivity target;

    BackButtonListener(DashboardActivity$$ViewBinder<?> binder, DashboardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.backClicked();
    }
}
