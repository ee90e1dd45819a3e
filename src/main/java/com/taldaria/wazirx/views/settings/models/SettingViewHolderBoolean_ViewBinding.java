/*
 * Binds the title, subtitle, switch, icon and separator views of a boolean setting row onto the
 * view holder's fields, after the base binding class has bound its own fields. unbind clears these
 * five fields first and then hands off to the base unbind. A second call throws
 * IllegalStateException because target is already null.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class SettingViewHolderBoolean_ViewBinding extends SettingViewHolderBase_ViewBinding {
    private SettingViewHolderBoolean target;

    public SettingViewHolderBoolean_ViewBinding(SettingViewHolderBoolean settingViewHolderBoolean, View view) {
        // The superclass binds first, so its fields are set before the ones here. Each lookup
        // below is required, so a row layout lacking one of these ids fails when the binding is
        // built.
        super(settingViewHolderBoolean, view);
        this.target = settingViewHolderBoolean;
        settingViewHolderBoolean.itemTitle = Utils.findRequiredViewAsType(view, R.id.item_title, "field 'itemTitle'", TextView.class);
        settingViewHolderBoolean.itemSubtitle = Utils.findRequiredViewAsType(view, R.id.item_subtitle, "field 'itemSubtitle'", TextView.class);
        settingViewHolderBoolean.itemSwitch = Utils.findRequiredViewAsType(view, R.id.item_switch, "field 'itemSwitch'", SwitchCompat.class);
        settingViewHolderBoolean.itemIcon = Utils.findRequiredViewAsType(view, R.id.item_icon, "field 'itemIcon'", ImageView.class);
        settingViewHolderBoolean.separator = Utils.findRequiredView(view, R.id.separator, "field 'separator'");
    }

    @Override // com.taldaria.wazirx.views.settings.models.SettingViewHolderBase_ViewBinding, butterknife.Unbinder
    public void unbind() {
        SettingViewHolderBoolean settingViewHolderBoolean = this.target;
        if (settingViewHolderBoolean != null) {
            this.target = null;
            settingViewHolderBoolean.itemTitle = null;
            settingViewHolderBoolean.itemSubtitle = null;
            settingViewHolderBoolean.itemSwitch = null;
            settingViewHolderBoolean.itemIcon = null;
            settingViewHolderBoolean.separator = null;
            // Runs only after this class's fields are cleared, and only on the first call, since a
            // repeated call reaches the throw below instead.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
