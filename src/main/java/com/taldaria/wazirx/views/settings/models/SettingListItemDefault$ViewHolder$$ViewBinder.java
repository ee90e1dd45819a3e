/*
 * Extends the base row binder to find the required value and accessory views and store them on the
 * holder, after the base binder has set up the title and click listener. Unbind clears both fields
 * after the base clears the title.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class SettingListItemDefault$ViewHolder$$ViewBinder<T extends SettingListItemDefault.ViewHolder> extends SettingListItemBase$ViewHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.item_value, "field 'itemValue'");
        target.itemValue = finder.castView(view, R.id.item_value, "field 'itemValue'");
        view = finder.findRequiredView(source, R.id.item_accessory, "field 'itemAccessory'");
        target.itemAccessory = finder.castView(view, R.id.item_accessory, "field 'itemAccessory'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.itemValue = null;
        target.itemAccessory = null;
    }
}
