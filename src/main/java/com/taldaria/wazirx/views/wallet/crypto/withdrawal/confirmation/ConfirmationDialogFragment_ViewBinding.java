/*
 * Binds ConfirmationDialogFragment's container view and its RelativeLayout background from the
 * inflated view, and throws if either id is missing. unbind nulls both fields. A second call only
 * logs a warning because the target is cleared first.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FailureThrower;

public class ConfirmationDialogFragment_ViewBinding implements Unbinder {
    public ConfirmationDialogFragment target;

    public ConfirmationDialogFragment_ViewBinding(ConfirmationDialogFragment target, View source) {
        this.target = target;

        target.dialogContainerView = Utils.findRequiredView(source, R.id.container_layout, "field 'dialogContainerView'");
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.dialog_background, "field 'backgroundView'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        ConfirmationDialogFragment target = this.target;
        if (target == null) {
            FailureThrower.warn("Bindings already cleared.");
            return;
        }
        this.target = null;

        target.dialogContainerView = null;
        target.backgroundView = null;
    }
}
