package com.taldaria.wazirx.views.settings.models;

import android.view.View;

/** Row click of a SettingListItemBase holder: the item_background view forwards to itemClicked. */
final class ItemBackgroundClickListener implements View.OnClickListener {
    final SettingListItemBase$ViewHolder$$ViewBinder<?> binder;
    final SettingListItemBase.ViewHolder target;

    ItemBackgroundClickListener(SettingListItemBase$ViewHolder$$ViewBinder<?> binder, SettingListItemBase.ViewHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.itemClicked();
    }
}
