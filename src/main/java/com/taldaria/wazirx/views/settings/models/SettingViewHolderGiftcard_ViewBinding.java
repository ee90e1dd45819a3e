/*
 * Fills the @BindView fields of a SettingViewHolderGiftcard from its item view and clears them
 * again on unbind, after the superclass binding has handled the shared fields.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.FailureThrower;

public class SettingViewHolderGiftcard_ViewBinding
        extends SettingViewHolderBase_ViewBinding {

    public SettingViewHolderGiftcard target7;

    public SettingViewHolderGiftcard_ViewBinding(SettingViewHolderGiftcard target,
                                                 View source) {
        super(target, source);

        this.target7 = target;
        // Each lookup uses ButterKnife's required-view helpers, which throw with the quoted field
        // description if the id is absent or, for the typed variant, not of the requested class.
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.giftReceivedLabel = Utils.findRequiredViewAsType(source, R.id.gift_received_label, "field 'giftReceivedLabel'", TextView.class);
        target.receivedTextview = Utils.findRequiredViewAsType(source, R.id.gift_received_subtext, "field 'receivedTextview'", TextView.class);
        target.giftActionArrow = Utils.findRequiredViewAsType(source, R.id.gift_action_arrow, "field 'giftActionArrow'", TextViewPlus.class);
        target.giftIcon = Utils.findRequiredViewAsType(source, R.id.gift_received_icon, "field 'giftIcon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        SettingViewHolderGiftcard holder = this.target7;
        if (holder != null) {
            // Clearing target7 first makes a second unbind take the warning branch instead of
            // nulling the fields again; super.unbind runs last, after this class's own fields.
            this.target7 = null;
            holder.rootView = null;
            holder.giftReceivedLabel = null;
            holder.receivedTextview = null;
            holder.giftActionArrow = null;
            holder.giftIcon = null;

            super.unbind();
        } else {
            FailureThrower.logWarning("Bindings already cleared.");
        }
    }
}
