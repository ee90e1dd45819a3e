/*
 * Binds ConfirmationFragment's toolbar, withdrawal detail labels and values, warning views,
 * confirmSlider and background view from an inflated layout, using required lookups that throw on
 * a missing id or wrong type. The close button is the only view given a click handler here. unbind
 * clears every bound field and removes that handler, and warns instead of failing when it is
 * called a second time.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.SlideToActionControl;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.ConfirmationClickListener;
import unnamed.FailureThrower;

public class ConfirmationFragment_ViewBinding implements Unbinder {
    public ConfirmationFragment target;

    public View viewCloseButton;

    public ConfirmationFragment_ViewBinding(ConfirmationFragment target, View source) {
        this.target = target;

        View view;
        // The toolbar, warningContainer and bgView are bound as plain Views with no type check.
        // The other fields are cast to TextView, TextViewPlus or SlideToActionControl.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.wd_confirm_address, "field 'address'", TextView.class);
        target.addressLabel = Utils.findRequiredViewAsType(source, R.id.wd_address_label, "field 'addressLabel'", TextView.class);
        target.sendingCurrencyLabel = Utils.findRequiredViewAsType(source, R.id.wd_confirm_sending_crypto_label, "field 'sendingCurrencyLabel'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.wd_confirm_amount, "field 'amount'", TextView.class);
        target.tagLabel = Utils.findRequiredViewAsType(source, R.id.wd_confirmation_tag_label, "field 'tagLabel'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.wd_confirm_tag, "field 'tag'", TextView.class);
        target.networkLabel = Utils.findRequiredViewAsType(source, R.id.wd_confirmation_network_label, "field 'networkLabel'", TextView.class);
        target.network = Utils.findRequiredViewAsType(source, R.id.wd_confirm_network, "field 'network'", TextView.class);
        target.fee = Utils.findRequiredViewAsType(source, R.id.wd_confirm_fee, "field 'fee'", TextView.class);
        target.finalAmount = Utils.findRequiredViewAsType(source, R.id.wd_confirm_final_amount, "field 'finalAmount'", TextView.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.wd_confirm_remarks, "field 'remarks'", TextView.class);
        target.warningContainer = Utils.findRequiredView(source, R.id.wd_warning_container, "field 'warningContainer'");
        target.warning = Utils.findRequiredViewAsType(source, R.id.wd_confirm_warning, "field 'warning'", TextView.class);
        // ConfirmationDialogFragment's slider methods dereference this field, so they fail if
        // called before this binding has run or after unbind.
        target.confirmSlider = Utils.findRequiredViewAsType(source, R.id.confirm_action_slider, "field 'confirmSlider'", SlideToActionControl.class);
        target.remarksLabel = Utils.findRequiredViewAsType(source, R.id.wd_confirm_remarks_label, "field 'remarksLabel'", TextView.class);
        // The close button is fetched once, cast and stored on the target, and also kept in
        // viewCloseButton so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.toolbar_button_close, "field 'backButton' and method 'closeClicked'");
        target.backButton = Utils.castView(view, R.id.toolbar_button_close, "field 'backButton'", TextViewPlus.class);
        viewCloseButton = view;
        view.setOnClickListener(new ConfirmationClickListener(target, 3));
        target.withdrawalLabel = Utils.findRequiredViewAsType(source, R.id.wd_confirm_withdrawal_fee, "field 'withdrawalLabel'", TextView.class);
        target.withdrawalFinalAmountLabel = Utils.findRequiredViewAsType(source, R.id.wd_confirm_final_amount_label, "field 'withdrawalFinalAmountLabel'", TextView.class);
        target.warningTitle = Utils.findRequiredViewAsType(source, R.id.wd_warning_label, "field 'warningTitle'", TextViewPlus.class);
        target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    }

    @Override
    public final void unbind() {
        // Because this.target is nulled before the fields, a repeated unbind returns at the
        // warning without touching the already-cleared views.
        ConfirmationFragment target = this.target;
        if (target == null) {
            FailureThrower.warn("Bindings already cleared.");
            return;
        }
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.address = null;
        target.addressLabel = null;
        target.sendingCurrencyLabel = null;
        target.amount = null;
        target.tagLabel = null;
        target.tag = null;
        target.networkLabel = null;
        target.network = null;
        target.fee = null;
        target.finalAmount = null;
        target.remarks = null;
        target.warningContainer = null;
        target.warning = null;
        target.confirmSlider = null;
        target.remarksLabel = null;
        target.backButton = null;
        target.withdrawalLabel = null;
        target.withdrawalFinalAmountLabel = null;
        target.warningTitle = null;
        target.bgView = null;

        // The listener is removed so the close button no longer holds a reference to the unbound
        // fragment.
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
    }
}
