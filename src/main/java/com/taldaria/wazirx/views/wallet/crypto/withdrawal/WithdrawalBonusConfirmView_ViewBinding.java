/*
 * Connects a WithdrawalBonusConfirmView to the views inside an inflated source view, and attaches
 * click handlers to the checkbox, withdraw and cancel buttons. unbind undoes this, clearing the
 * target's view fields and those three click handlers.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.FailureThrower;
import unnamed.ViewClickListener;

public class WithdrawalBonusConfirmView_ViewBinding implements Unbinder {
    public WithdrawalBonusConfirmView target;

    public View viewCheckBox;
    public View viewWithdraw;
    public View viewCancel;

    /**
     * Each lookup uses ButterKnife's required variants, which throw if the id is missing or has
     * the wrong type. The description string names the field, and the method where relevant, for
     * the error message. Clickable views go through findRequiredView and then castView, so the
     * same view is both stored on the target and given a listener.
     */
    public WithdrawalBonusConfirmView_ViewBinding(WithdrawalBonusConfirmView target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.warning_title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.warning_message, "field 'message'", TextView.class);
        target.messageArrow = Utils.findRequiredViewAsType(source, R.id.warning_message_arrow, "field 'messageArrow'", TextViewPlus.class);
        target.messageContainer = Utils.findRequiredView(source, R.id.warning_message_container, "field 'messageContainer'");
        view = Utils.findRequiredView(source, R.id.warning_check_box, "field 'checkBox' and method 'checkBoxClicked'");
        target.checkBox = Utils.castView(view, R.id.warning_check_box, "field 'checkBox'", CheckBox.class);
        // The three clickable views are kept in this binding's own fields so unbind can remove
        // their listeners even after the target's fields are nulled.
        viewCheckBox = view;
        view.setOnClickListener(new ViewClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.warning_withdraw, "field 'withdrawBtn' and method 'withdrawClicked'");
        target.withdrawBtn = Utils.castView(view, R.id.warning_withdraw, "field 'withdrawBtn'", Button.class);
        viewWithdraw = view;
        view.setOnClickListener(new ViewClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.warning_cancel, "field 'cancelBtn' and method 'cancelClicked'");
        target.cancelBtn = Utils.castView(view, R.id.warning_cancel, "field 'cancelBtn'", Button.class);
        viewCancel = view;
        view.setOnClickListener(new ViewClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        WithdrawalBonusConfirmView target = this.target;
        if (target == null) {
            FailureThrower.warn("Bindings already cleared.");
            return;
        }
        this.target = null;

        target.title = null;
        target.message = null;
        target.messageArrow = null;
        target.messageContainer = null;
        target.checkBox = null;
        target.withdrawBtn = null;
        target.cancelBtn = null;

        // The click listeners are detached so the views stop referring back to the target after
        // unbinding.
        viewCheckBox.setOnClickListener(null);
        viewCheckBox = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
