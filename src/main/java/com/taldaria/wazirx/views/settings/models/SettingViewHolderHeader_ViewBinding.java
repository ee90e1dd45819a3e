/*
 * Binds itemTitle and backgroundView of a SettingViewHolderHeader from its item view and releases
 * them on unbind, chaining to the superclass binding in both steps.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FailureThrower;

public class SettingViewHolderHeader_ViewBinding extends SettingViewHolderBase_ViewBinding {

    public SettingViewHolderHeader target8;

    public SettingViewHolderHeader_ViewBinding(SettingViewHolderHeader target, View source) {
        super(target, source);

        this.target8 = target;
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        // backgroundView is looked up by R.id.item_background as a plain View, with no type check.
        target.backgroundView = Utils.findRequiredView(source, R.id.item_background, "field 'backgroundView'");
    }

    @Override
    public final void unbind() {
        SettingViewHolderHeader holder = this.target8;
        if (holder != null) {
            // Nulling target8 before the fields means a repeated unbind only logs the warning and
            // skips super.unbind.
            this.target8 = null;
            holder.itemTitle = null;
            holder.backgroundView = null;
            super.unbind();
        } else {
            FailureThrower.logWarning("Bindings already cleared.");
        }
    }
}
