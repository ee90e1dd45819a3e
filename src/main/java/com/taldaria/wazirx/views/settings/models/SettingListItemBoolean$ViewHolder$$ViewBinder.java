/*
 * Extends the base row binder to also find the required switch view and store it on the holder.
 * Bind and unbind call the base versions first, so the title and click wiring are handled there.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;

public class SettingListItemBoolean$ViewHolder$$ViewBinder<T extends SettingListItemBoolean.ViewHolder> extends SettingListItemBase$ViewHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.item_switch, "field 'itemSwitch'");
        target.itemSwitch = finder.castView(view, R.id.item_switch, "field 'itemSwitch'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.itemSwitch = null;
    }
}
