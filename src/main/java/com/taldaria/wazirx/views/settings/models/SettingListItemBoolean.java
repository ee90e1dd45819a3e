/*
 * Models a settings row with an on/off switch whose starting state is given at construction. Its
 * holder reuses the base binding, then sets the switch and forwards user toggles to the item's
 * listener, which the constructor requires to be a CheckedChangeListener.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.Switch;

import butterknife.Bind;

import com.taldaria.wazirx.R;

public class SettingListItemBoolean<I extends SettingListItemBoolean.CheckedChangeListener> extends SettingListItemBase<I> {

    private boolean checked;

    public SettingListItemBoolean(String title, boolean isEnabled, I listener) {
        super(title, listener);
        this.checked = isEnabled;
    }

    public static class ViewHolder extends SettingListItemBase.ViewHolder {

        @Bind(R.id.item_switch)
        Switch itemSwitch;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void bind(final SettingListItemBase item) {
            super.bind(item);
            // Detaching first is needed because, by this point, super.bind has already swapped in
            // the new listener, so setChecked would otherwise report the bound state as if the
            // user had toggled it.
            itemSwitch.setOnCheckedChangeListener(null);
            itemSwitch.setChecked(((SettingListItemBoolean) item).checked);
            itemSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The cast holds for items built through this class, since its constructor only
                // accepts CheckedChangeListener listeners.
                if (listener != null) {
                    ((CheckedChangeListener) listener).onCheckedChanged(isChecked);
                }
            });
        }

    }

    public interface CheckedChangeListener extends ItemClickListener {
        void onCheckedChanged(boolean isChecked);
    }
}
