/*
 * Wires a StatusInfoView to its layout by finding five views by id and assigning them to its
 * fields. Three of those views get click listeners, which call viewBackgroundClicked,
 * viewActionClicked and actionClicked respectively. Each clickable view is also kept here so that
 * unbind can detach its listener. unbind may be called once; it nulls the target's fields first
 * and then removes the three listeners.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class StatusInfoView_ViewBinding implements Unbinder {
    private StatusInfoView target;

    private View containerClickView;

    private View expandActionView;

    private View actionView;

    public StatusInfoView_ViewBinding(final StatusInfoView target, View source) {
        this.target = target;

        View view;
        // The container is stored as a plain View with no cast, and a tap on it that no child
        // consumes reaches viewBackgroundClicked.
        view = Utils.findRequiredView(source, R.id.container_view, "field 'containerView' and method 'viewBackgroundClicked'");
        target.containerView = view;
        containerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewBackgroundClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.status_info_title, "field 'title'", TextViewPlus.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.status_info_message, "field 'message'", TextViewPlus.class);
        // The btn_view id fills the expandActionBtn field, and a tap on it goes to
        // viewActionClicked. This is separate from the status_info_action button, which
        // actionClicked handles.
        view = Utils.findRequiredView(source, R.id.btn_view, "field 'expandActionBtn' and method 'viewActionClicked'");
        target.expandActionBtn = Utils.castView(view, R.id.btn_view, "field 'expandActionBtn'", TextViewPlus.class);
        expandActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewActionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.status_info_action, "field 'actionBtn' and method 'actionClicked'");
        target.actionBtn = Utils.castView(view, R.id.status_info_action, "field 'actionBtn'", Button.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StatusInfoView target = this.target;
        // Clearing target first makes a repeat call throw IllegalStateException instead of
        // touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.title = null;
        target.message = null;
        target.expandActionBtn = null;
        target.actionBtn = null;

        // The listeners are removed through the views kept in this class, because the target's
        // fields were already nulled above.
        containerClickView.setOnClickListener(null);
        containerClickView = null;
        expandActionView.setOnClickListener(null);
        expandActionView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
