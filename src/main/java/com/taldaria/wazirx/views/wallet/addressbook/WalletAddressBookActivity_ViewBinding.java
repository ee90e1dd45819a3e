/*
 * Wires the address book screen's views into its fields and its clicks into listeners, and undoes
 * both on unbind. The constructor resolves each required view from source and fails through Utils
 * if one is missing or has the wrong type. The subtitle and the back button are also kept, and
 * each gets an AddressBookClickListener built with index 0 or 1. unbind clears target first, so a
 * second call only logs a warning; it then nulls every field and detaches the two listeners.
 */
package com.taldaria.wazirx.views.wallet.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.AddressBookClickListener;
import unnamed.FailureThrower;

public class WalletAddressBookActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; it doubles as the already-cleared flag.
     */
    public WalletAddressBookActivity target;

    /**
     * Kept only so that unbind can remove the click listeners it set.
     */
    public View subtitleView;
    public View backButtonView;

    public WalletAddressBookActivity_ViewBinding(final WalletAddressBookActivity target, View source) {
        this.target = target;

        target.disclaimerView = Utils.findRequiredView(source, R.id.addresses_disclaimer, "field 'disclaimerView'");
        target.disclaimerIcon = Utils.findRequiredViewAsType(source, R.id.addresses_disclaimer_icon, "field 'disclaimerIcon'", TextViewPlus.class);
        target.disclaimerText = Utils.findRequiredViewAsType(source, R.id.addresses_disclaimer_text, "field 'disclaimerText'", TextView.class);
        target.listTitle = Utils.findRequiredViewAsType(source, R.id.addresses_list_title, "field 'listTitle'", TextView.class);
        target.addressbookRecyclerview = Utils.findRequiredViewAsType(source, R.id.address_rcv, "field 'addressbookRecyclerview'", RecyclerView.class);
        target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

        // Looked up as a plain View and cast separately because the same view serves as a field
        // and as a click source; the description names createNewAddress as its handler.
        View subtitle = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle' and method 'createNewAddress'");
        target.toolbarSubtitle = Utils.castView(subtitle, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
        subtitleView = subtitle;
        subtitle.setOnClickListener(new AddressBookClickListener(target, 0));
        target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ConstraintLayout.class);
        target.emptyStateImage = Utils.findRequiredViewAsType(source, R.id.empty_state_image, "field 'emptyStateImage'", ImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);

        // Same pattern as the subtitle, with toolbarBackClicked named as the handler and index 1.
        View backButton = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'toolbarBackClicked'");
        target.backButton = Utils.castView(backButton, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
        backButtonView = backButton;
        backButton.setOnClickListener(new AddressBookClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        WalletAddressBookActivity target = this.target;
        // A repeated unbind logs and returns instead of throwing.
        if (target == null) {
            FailureThrower.logWarning("Bindings already cleared.");
            return;
        }

        this.target = null;
        target.disclaimerView = null;
        target.disclaimerIcon = null;
        target.disclaimerText = null;
        target.listTitle = null;
        target.addressbookRecyclerview = null;
        target.emptyStateView = null;
        target.toolbarTitle = null;
        target.toolbarSubtitle = null;
        target.parentView = null;
        target.emptyStateImage = null;
        target.toolBar = null;
        target.backButton = null;

        // Listeners are removed so that the kept views drop the listeners that were built with the
        // activity.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
