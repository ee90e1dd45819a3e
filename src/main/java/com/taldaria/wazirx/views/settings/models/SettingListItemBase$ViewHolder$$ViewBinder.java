/*
 * Wires a setting row's views into its holder through ButterKnife: bind finds the required title
 * and background views in source, stores the title on the target, and gives the background a click
 * listener built from this binder and the target.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;

public class SettingListItemBase$ViewHolder$$ViewBinder<T extends SettingListItemBase.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
        target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
        view = finder.findRequiredView(source, R.id.item_background, "method 'itemClicked'");
        view.setOnClickListener(
          new ItemBackgroundClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.itemTitle = null;
    }
}
