/*
 * A support list row with an optional accessory text beside its title. Its ViewHolder first lets
 * the base bind set the title, color and callback. Then, for default items only, it hides the
 * value view and either shows the accessory text or hides it when the checker reports it empty.
 */
package com.taldaria.wazirx.views.settings.customerSupport.models;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BulletListFormatter;

public class SupportListItemDefault extends SupportListItemBase {

    String accessoryText;

    public SupportListItemDefault(String title, String accessoryText, ItemClickListener clickListener) {
        super(title, clickListener);
        this.accessoryText = accessoryText;
    }


    public static class ViewHolder extends SupportListItemBase.ViewHolder {

        @BindView(R.id.item_accessory)
        protected TextViewPlus itemAccessory;

        @BindView(R.id.item_value)
        TextView itemValue;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SupportListItemBase supportListItem) {
            super.bind(supportListItem);
            // Any other item type gets only the base binding here, so the accessory and value
            // views keep whatever state they had.
            if (supportListItem instanceof SupportListItemDefault) {
                itemValue.setVisibility(View.GONE);
                SupportListItemDefault listItem = (SupportListItemDefault) supportListItem;
                if (!BulletListFormatter.checker.isEmpty(listItem.accessoryText)) {
                    itemAccessory.setText(listItem.accessoryText);
                    itemAccessory.setVisibility(View.VISIBLE);
                } else {
                    itemAccessory.setVisibility(View.GONE);
                }
            }
        }
    }
}
