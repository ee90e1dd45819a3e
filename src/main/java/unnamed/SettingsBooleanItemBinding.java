/*
 * Plain holder of the seven views of a switch row, set once through the constructor. It does no
 * view lookup and no null checks of its own.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The views of a settings row with a switch (layout list_item_settings_boolean), found by SettingsAdapter. */
public final class SettingsBooleanItemBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextViewPlus infoView;
    public final TextView subtitleView;
    public final SwitchCompat switchView;
    public final TextView titleView;
    public final View separatorView;

    /**
     * Arguments must follow the field order; titleView and subtitleView are both TextView, so
     * swapping them still compiles but puts text in the wrong view.
     */
    public SettingsBooleanItemBinding(ConstraintLayout rootLayout, ImageView iconView, TextViewPlus infoView, TextView subtitleView,
                                      SwitchCompat switchView, TextView titleView, View separatorView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.infoView = infoView;
        this.subtitleView = subtitleView;
        this.switchView = switchView;
        this.titleView = titleView;
        this.separatorView = separatorView;
    }
}
