/*
 * Wires the wallet transfer activity to its layout in Butter Knife style: the constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches click listeners to
 * the transfer, back and withdraw-all buttons. unbind reverses this, nulling every field and
 * listener so the views and the activity stop referencing each other, and it may run only once per
 * binding.
 */
package com.taldaria.wazirx.views.wallet.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.WalletTransferClickListener;
import unnamed.FailureThrower;

public class WalletTransferActivity_ViewBinding implements Unbinder {
    public WalletTransferActivity activity;
    /**
     * The three button views are kept here rather than on the activity so that unbind can detach
     * their listeners.
     */
    public View transferButton;
    public View closeButton;
    public View withdrawAllButton;

    public WalletTransferActivity_ViewBinding(WalletTransferActivity target, View source) {
        this.activity = target;
        // findRequiredView throws IllegalStateException when the id is absent from source; the
        // quoted string names the field or method in that error message.
        target.rootViewField = Utils.findRequiredView(source, R.id.root_view, "field 'rootViewField'");
        target.currencySpinner = Utils.findRequiredViewAsType(source, R.id.currency_spinner, "field 'currencySpinner'", Spinner.class);
        target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.select_currency, "field 'spinnerLayout'", TextView.class);
        target.currencyText = Utils.findRequiredViewAsType(source, R.id.currency_text, "field 'currencyText'", TextView.class);
        target.currencyIcon = Utils.findRequiredViewAsType(source, R.id.currency_icon, "field 'currencyIcon'", ImageView.class);
        target.iconBg = Utils.findRequiredView(source, R.id.currency_icon_bg, "field 'iconBg'");
        target.view = Utils.findRequiredView(source, R.id.spinner_layout, "field 'view'");
        target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amount_edittext, "field 'amountEditText'", EditText.class);
        target.finalAmountView = Utils.findRequiredViewAsType(source, R.id.final_amount_textview, "field 'finalAmountView'", TextView.class);
        target.walletLabelAmount = Utils.findRequiredViewAsType(source, R.id.amount_label, "field 'walletLabelAmount'", TextView.class);
        target.withdrawAmountAvailable = Utils.findRequiredViewAsType(source, R.id.amount_available_label, "field 'withdrawAmountAvailable'", TextViewPlus.class);
        target.feeText = Utils.findRequiredViewAsType(source, R.id.fees_label, "field 'feeText'", TextView.class);

        this.transferButton = Utils.findRequiredView(source, R.id.transfer_button, "method 'tappedOnTransfer'");
        // Each button gets its own WalletTransferClickListener bound to the activity; the second
        // argument, 0, 1 or 2, is the only thing that differs between the three buttons.
        this.transferButton.setOnClickListener(new WalletTransferClickListener(this.activity, 0));
        this.closeButton = Utils.findRequiredView(source, R.id.toolbar_button_back, "method 'closeTapped'");
        this.closeButton.setOnClickListener(new WalletTransferClickListener(this.activity, 1));
        this.withdrawAllButton = Utils.findRequiredView(source, R.id.withdraw_all_btn, "method 'withdrawAllClicked'");
        this.withdrawAllButton.setOnClickListener(new WalletTransferClickListener(this.activity, 2));
    }

    @Override
    public final void unbind() {
        WalletTransferActivity target = this.activity;
        // A second unbind finds activity already null and fails with "Bindings already cleared."
        // instead of clearing again.
        if (target == null) {
            FailureThrower.fail("Bindings already cleared.");
        } else {
            // Clearing the reference first marks this binding as spent before the fields are
            // released.
            this.activity = null;
            target.rootViewField = null;
            target.currencySpinner = null;
            target.spinnerLayout = null;
            target.currencyText = null;
            target.currencyIcon = null;
            target.iconBg = null;
            target.view = null;
            target.amountEditText = null;
            target.finalAmountView = null;
            target.walletLabelAmount = null;
            target.withdrawAmountAvailable = null;
            target.feeText = null;

            // Listeners are removed before the button references are dropped, so the buttons no
            // longer hold listeners that point back at the activity.
            this.transferButton.setOnClickListener(null);
            this.transferButton = null;
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
            this.withdrawAllButton.setOnClickListener(null);
            this.withdrawAllButton = null;
        }
    }
}
