/*
 * Connects an AlertView to its inflated layout. The constructor looks up the title, message and
 * action views by id, stores them in the target's fields and routes action clicks to
 * actionClicked. unbind reverses this once, clearing the fields and the click listener.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class AlertView_ViewBinding implements Unbinder {
    private AlertView target;

    private View actionButtonView;

    public AlertView_ViewBinding(final AlertView target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.alert_message, "field 'message'", TextView.class);
        // The action view is looked up as a plain View first, so the same reference can keep the
        // click listener and be detached in unbind.
        view = Utils.findRequiredView(source, R.id.alert_action, "field 'actionButton' and method 'actionClicked'");
        target.actionButton = Utils.castView(view, R.id.alert_action, "field 'actionButton'", TextView.class);
        actionButtonView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AlertView target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.message = null;
        target.actionButton = null;

        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
    }
}
