/*
 * Connects BottomSheetView's fields to views in the sheet layout and sends taps on the cancel text
 * to a CancelClickListener. unbind undoes both. The cancel view is kept separately so unbind can
 * still detach its listener after the fragment's fields are nulled.
 */
package com.taldaria.wazirx.views.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.CancelClickListener;
import unnamed.FailureThrower;

public class BottomSheetView_ViewBinding implements Unbinder {
    public BottomSheetView target;
    /**
     * Kept only so unbind can remove the click listener.
     */
    public View cancelTextView;

    public BottomSheetView_ViewBinding(BottomSheetView target, View source) {
        this.target = target;

        target.walletListview = Utils.findRequiredViewAsType(source, R.id.wallet_selection_rcv, "field 'walletListview'", RecyclerView.class);
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
        // A single required lookup serves both the field and the click method, so its failure
        // message names both.
        View view = Utils.findRequiredView(source, R.id.cancel_text, "field 'cancelText' and method 'tappedOnCancel'");
        target.cancelText = Utils.castView(view, R.id.cancel_text, "field 'cancelText'", TextView.class);
        cancelTextView = view;
        // The listener holds the fragment.
        view.setOnClickListener(new CancelClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        BottomSheetView target = this.target;
        // A second unbind reports through FailureThrower.fail and returns before touching the
        // fields.
        if (target == null) {
            FailureThrower.fail("Bindings already cleared.");
            return;
        }
        this.target = null;

        target.walletListview = null;
        target.container = null;
        target.headerLayout = null;
        target.cancelText = null;

        // Detaching the listener drops the view's reference to it, and through it the reference to
        // the fragment.
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
    }
}
