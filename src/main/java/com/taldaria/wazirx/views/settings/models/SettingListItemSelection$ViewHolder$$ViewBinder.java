/*
 * Extends the base row binder to find the required checkmark view and store it in the holder's
 * itemSelected field. Bind and unbind run the base steps first, and those handle the title and
 * click listener.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class SettingListItemSelection$ViewHolder$$ViewBinder<T extends SettingListItemSelection.ViewHolder> extends SettingListItemBase$ViewHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.item_checked, "field 'itemSelected'");
        target.itemSelected = finder.castView(view, R.id.item_checked, "field 'itemSelected'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.itemSelected = null;
    }
}
