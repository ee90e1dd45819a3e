/*
 * Fills itemTitle, itemSelected and separator of a SettingViewHolderSelection from its item view,
 * after the superclass constructor has bound the shared fields, and nulls them on unbind.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.FailureThrower;

public class SettingViewHolderSelection_ViewBinding
        extends SettingViewHolderBase_ViewBinding {

    public SettingViewHolderSelection target9;

    public SettingViewHolderSelection_ViewBinding(SettingViewHolderSelection target, View source) {
        super(target, source);

        this.target9 = target;
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemSelected = Utils.findRequiredViewAsType(source, R.id.item_checked, "field 'itemSelected'", TextViewPlus.class);
        // The separator is fetched as a plain View, so any widget type with that id satisfies it.
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    }

    @Override
    public final void unbind() {
        SettingViewHolderSelection holder = this.target9;
        if (holder != null) {
            // target9 is cleared first so that a second unbind reaches the warning branch;
            // super.unbind runs only on the first call.
            this.target9 = null;
            holder.itemTitle = null;
            holder.itemSelected = null;
            holder.separator = null;

            super.unbind();
        } else {
            FailureThrower.logWarning("Bindings already cleared.");
        }
    }
}
