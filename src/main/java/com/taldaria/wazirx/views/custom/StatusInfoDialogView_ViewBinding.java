/*
 * Attaches a StatusInfoDialogView to its inflated layout. It looks up the emoji, title, message
 * and action views by id, assigns them to the view's fields and forwards action clicks to
 * actionClicked. unbind may run once; it clears the fields and removes the listener.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class StatusInfoDialogView_ViewBinding implements Unbinder {
    private StatusInfoDialogView target;

    private View actionView;

    public StatusInfoDialogView_ViewBinding(final StatusInfoDialogView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout must provide all four views.
        target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", TextViewPlus.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.status_info_title, "field 'title'", TextViewPlus.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.status_info_message, "field 'message'", TextViewPlus.class);
        view = Utils.findRequiredView(source, R.id.status_info_action, "field 'action' and method 'actionClicked'");
        target.action = Utils.castView(view, R.id.status_info_action, "field 'action'", Button.class);
        // Kept separately because unbind nulls target.action, yet the listener still has to be
        // removed from this view afterwards.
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
        StatusInfoDialogView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emoji = null;
        target.title = null;
        target.message = null;
        target.action = null;

        actionView.setOnClickListener(null);
        actionView = null;
    }
}
