package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of list_item_active_session: one signed-in device. */
public final class ActiveSessionItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView apiKeysText;
    public final ConstraintLayout container;
    public final TextView cityText;
    public final TextViewPlus platformIcon;
    public final TextView deviceNameText;
    public final TextViewPlus trailingIcon;
    public final TextView lastActiveText;
    public final View separator;

    public ActiveSessionItemBinding(ConstraintLayout rootLayout, TextView apiKeysText, ConstraintLayout container,
            TextView cityText, TextViewPlus platformIcon, TextView deviceNameText, TextViewPlus trailingIcon,
            TextView lastActiveText, View separator) {
        this.rootLayout = rootLayout;
        this.apiKeysText = apiKeysText;
        this.container = container;
        this.cityText = cityText;
        this.platformIcon = platformIcon;
        this.deviceNameText = deviceNameText;
        this.trailingIcon = trailingIcon;
        this.lastActiveText = lastActiveText;
        this.separator = separator;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
