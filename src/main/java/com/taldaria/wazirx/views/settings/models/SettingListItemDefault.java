/*
 * Models a settings row that shows a title plus an optional value text and an optional accessory
 * text. Its holder runs the base binding, then shows each text only when it is non-empty and hides
 * it with GONE otherwise, so the row collapses around the missing parts.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.taldaria.wazirx.R;
import unnamed.StringUtils;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class SettingListItemDefault extends SettingListItemBase {

    String value;
    String accessory;

    public SettingListItemDefault(String title, String value, String accessoryText, ItemClickListener listener) {
        super(title, listener);
        this.value = value;
        this.accessory = accessoryText;
    }

    public static class ViewHolder extends SettingListItemBase.ViewHolder {

        @Bind(R.id.item_value)
        TextView itemValue;

        @Bind(R.id.item_accessory)
        protected TextViewPlus itemAccessory;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void bind(SettingListItemBase item) {
            super.bind(item);
            // Other item types still get the base title, color and listener, but the value and
            // accessory views are left as they were.
            if (item instanceof SettingListItemDefault) {
                SettingListItemDefault defaultItem = (SettingListItemDefault) item;
                if (!StringUtils.isEmpty(defaultItem.value)) {
                    itemValue.setText(defaultItem.value);
                    itemValue.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text as well as hiding the view stops a recycled row from
                    // keeping the previous item's value.
                    itemValue.setText("");
                    itemValue.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(defaultItem.accessory)) {
                    itemAccessory.setText(defaultItem.accessory);
                    itemAccessory.setVisibility(View.VISIBLE);
                } else {
                    itemAccessory.setText("");
                    itemAccessory.setVisibility(View.GONE);
                }
            }
        }
    }
}
