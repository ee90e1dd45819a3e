/*
 * Wires four click targets of a DetailsActivity layout to the activity's backClicked,
 * depositClicked, learnMoreClicked and withdrawClicked handlers, and undoes that wiring on unbind.
 * The constructor looks up each view in the given root and keeps a reference to it. It then
 * attaches a listener to each view that forwards to the activity. unbind clears those listeners
 * and references and may run only once per binding.
 */
package com.taldaria.wazirx.views.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DetailsActivity_ViewBinding implements Unbinder {
    private DetailsActivity activity;
    private View backView;
    private View depositView;
    private View learnMoreView;
    private View withdrawView;

    public DetailsActivity_ViewBinding(DetailsActivity detailsActivity, View view) {
        this.activity = detailsActivity;
        // findRequiredView fails when the id is not found under the root, and the description
        // string names the handler so the failure points at the missing binding.
        View findRequiredView = Utils.findRequiredView(view, 2131364267, "method 'backClicked'");
        this.backView = findRequiredView;
        // ButterKnife's debouncing listener suppresses clicks that arrive in quick succession, so
        // the handler runs from doClick rather than onClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailsActivity.backClicked();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, 2131364558, "method 'depositClicked'");
        this.depositView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailsActivity.depositClicked();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, 2131363073, "method 'learnMoreClicked'");
        this.learnMoreView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailsActivity.learnMoreClicked();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, 2131364585, "method 'withdrawClicked'");
        this.withdrawView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailsActivity.withdrawClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The activity reference doubles as the bound flag: non-null means the listeners are still
        // attached, and a second unbind finds it null and throws.
        if (this.activity != null) {
            this.activity = null;
            // Clearing each listener drops the anonymous listener's hold on the activity, so the
            // views no longer reach it after unbind.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.depositView.setOnClickListener(null);
            this.depositView = null;
            this.learnMoreView.setOnClickListener(null);
            this.learnMoreView = null;
            this.withdrawView.setOnClickListener(null);
            this.withdrawView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
