/*
 * Holds the eight views of a default settings row. It exposes root through ViewBinding.getRoot,
 * and SettingsItemViewHolder passes it to BaseSectionBinder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of list_item_settings_default as the active sessions list uses it. */
public final class SettingsItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextViewPlus accessory;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final TextView value;
    public final View separator;

    /**
     * title, subtitle and value are all TextView, so arguments given in the wrong order still
     * compile but fill the wrong views.
     */
    public SettingsItemBinding(ConstraintLayout root, ConstraintLayout container, TextViewPlus accessory, ImageView icon,
            TextView subtitle, TextView title, TextView value, View separator) {
        this.root = root;
        this.container = container;
        this.accessory = accessory;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.value = value;
        this.separator = separator;
    }

    @Override
    public View getRoot() {
        // Returns the outer root, not container, so code using ViewBinding gets the whole row.
        return root;
    }
}
