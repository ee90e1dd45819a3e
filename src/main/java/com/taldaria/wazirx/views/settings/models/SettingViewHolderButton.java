/*
 * Renders a settings row that is a single tappable title. bind casts the item and lets the base
 * apply styles and attach the row click listener. It then sets the title text and colour: the
 * item's own colour when one is set, otherwise the theme's primary text colour, resolved against
 * the current theme that ServiceLocator provides.
 */
package com.taldaria.wazirx.views.settings.models;

import unnamed.ServiceLocator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemButton;

import kotlin.Lazy;

import unnamed.CommonUtils2;

public class SettingViewHolderButton extends
        SettingViewHolderBase<SettingsItemButton, SettingsItemBase.SettingsListener> {

    @BindView(R.id.item_title)
    TextView itemTitle;

    public SettingViewHolderButton(View view) {
        super(view);
    }

    @Override
    public final void onRecycle() {

    }

    @Override
    public final void applyStyles() {
        itemTitle.setTextAppearance(itemTitle.getContext(), R.style.large_semi_bold);
    }

    @Override
    public final void bind(SettingsItemBase t) {
        SettingsItemButton item = (SettingsItemButton) t;
        super.bind(item);

        itemTitle.setText(item.getTitle());

        // -1 marks an unset colour. Example: a getTitleColor() of 0xFF2196F3 is used as is, while
        // -1 falls back to the theme. Because opaque white 0xFFFFFFFF is -1 as an int, white also
        // takes the theme path.
        if (item.getTitleColor() != -1) {
            itemTitle.setTextColor(item.getTitleColor());
        }
        else {
            // Resolve the primary text color from the current app theme
            Context context = itemTitle.getContext();
            // Left at 0, which is fully transparent in ARGB, when the title view has no context.
            int color = 0;
            if (context != null) {
                Resources.Theme theme = context.getTheme();
                Lazy appLazy = ServiceLocator.lazyInstance;
                color = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().themeResId,
                        new int[]{R.attr.main_text_primary}, 0, 0);
            }
            itemTitle.setTextColor(color);
        }


    }

}
