/*
 * Models a settings row that is either selected or not, fixed at construction. Its holder runs the
 * base binding, then shows the checkmark view only for a selected item.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;

import butterknife.Bind;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class SettingListItemSelection extends SettingListItemBase {

    private boolean selected;

    public SettingListItemSelection(String title, boolean selected, ItemClickListener listener) {
        super(title, listener);
        this.selected = selected;
    }

    public static class ViewHolder extends SettingListItemBase.ViewHolder {

        @Bind(R.id.item_checked)
        TextViewPlus itemSelected;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void bind(SettingListItemBase item) {
            super.bind(item);
            // Assumes the item is a SettingListItemSelection; binding any other item type throws a
            // ClassCastException.
            if (((SettingListItemSelection) item).selected) {
                itemSelected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the checkmark's space, so the row's layout does
                // not shift between selected and unselected items.
                itemSelected.setVisibility(View.INVISIBLE);
            }
        }
    }
}
