/*
 * Renders the general settings row: an optional icon, a title, an optional subtitle, an optional
 * value text and an accessory glyph, over a themed background with a separator. bind casts the
 * item and lets the base run applyStyles and attach the row click listener. It then sets each
 * view's content, colour and visibility from the item. Every item colour uses -1 to mean unset, in
 * which case the matching colour is resolved from the current theme held by ServiceLocator.
 * Optional texts that are blank are both cleared and hidden, so a recycled row does not keep
 * showing the previous item's content.
 */
package com.taldaria.wazirx.views.settings.models;

import unnamed.ThemeUtils;
import unnamed.ServiceLocator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import kotlin.Lazy;

import unnamed.ImageLoader;
import unnamed.TextFormatUtils;
import unnamed.CommonUtils2;
import unnamed.ViewStyleUtils;

public class SettingViewHolderDefault extends
        SettingViewHolderBase<SettingsItemDefault, SettingsItemBase.SettingsListener> {

    @BindView(R.id.background_view)
    View bgView;

    @BindView(R.id.item_icon)
    ImageView itemIcon;

    @BindView(R.id.item_title)
    TextView itemTitle;

    @BindView(R.id.item_subtitle)
    TextView itemSubtitle;

    @BindView(R.id.item_accessory)
    protected TextViewPlus itemAccessory;


    @BindView(R.id.item_value)
    TextView itemValue;

    @BindView(R.id.separator)
    View separator;


    public SettingViewHolderDefault(View view) {
        super(view);
    }

    @Override
    public final void onRecycle() {

    }

    @Override
    public final void applyStyles() {
        ViewStyleUtils.applyTextColor(itemSubtitle, R.attr.main_text_secondary);
        itemValue.setTextColor(ThemeUtils.resolveThemeColor(itemSubtitle.getContext(),
                R.attr.main_text_secondary));
        ViewStyleUtils.applyBackgroundColor(bgView, R.attr.main_bg_primary);
        ViewStyleUtils.applyBackgroundColor(separator, R.attr.main_bg_surface);
        itemTitle.setTextAppearance(itemTitle.getContext(), R.style.large_medium);
        itemSubtitle.setTextAppearance(itemSubtitle.getContext(), R.style.base_regular);
        itemValue.setTextAppearance(itemValue.getContext(), R.style.large_medium);
    }

    @Override
    public final void bind(SettingsItemBase t) {
        SettingsItemDefault item = (SettingsItemDefault) t;
        super.bind(item);

        // Computed before it is known whether an icon is shown. Example: a getIconColor() of -1
        // with a context yields the theme's main_text_secondary; with no context the tint is 0,
        // which is fully transparent.
        int tintColor;
        if (item.getIconColor() != -1) {
            tintColor = item.getIconColor();
        }
        else {
            // Fall back to the secondary text color of the current app theme
            Context iconContext = this.itemIcon.getContext();
            if (iconContext == null) {
                tintColor = 0;
            }
            else {
                Resources.Theme theme = iconContext.getTheme();
                Lazy appLazy = ServiceLocator.lazyInstance;
                tintColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().themeResId,
                        new int[]{R.attr.main_text_secondary}, 0, 0);
            }
        }

        // An icon URL that TextFormatUtils treats as blank or empty hides the icon view; otherwise
        // the icon is loaded tinted with tintColor. When the icon is hidden, only its visibility
        // changes and the previous image stays in the view.
        if(!TextFormatUtils.isBlankOrEmpty(item.getIconUrl())) {
            itemIcon.setVisibility(View.VISIBLE);
            if(item.getIconUrl() != null) {
                ImageLoader.loadIconTinted(itemIcon, item.getIconUrl(), tintColor);
            }
        }
        else {
            itemIcon.setVisibility(View.GONE);
        }

        itemTitle.setText(item.getTitle());

        if (item.getTitleColor() != -1) {
            itemTitle.setTextColor(item.getTitleColor());
        }
        else {
            // Follows the same -1 rule as the icon: an explicit title colour wins, otherwise
            // main_text_primary from the current theme, or 0 when there is no context.
            Context titleContext = itemTitle.getContext();
            int titleColor;
            if (titleContext == null) {
                titleColor = 0;
            }
            else {
                Resources.Theme theme = titleContext.getTheme();
                Lazy appLazy = ServiceLocator.lazyInstance;
                titleColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().themeResId,
                        new int[]{R.attr.main_text_primary}, 0, 0);
            }
            itemTitle.setTextColor(titleColor);
        }

        if(!TextFormatUtils.isBlankOrEmpty(item.getSubtitle())) {
            itemSubtitle.setText(item.getSubtitle());
            itemSubtitle.setVisibility(View.VISIBLE);
        }
        else {
            // The text is emptied as well as hidden, so the view keeps nothing from the previous
            // item bound to this recycled row.
            itemSubtitle.setText("");
            itemSubtitle.setVisibility(View.GONE);
        }

        if(!TextFormatUtils.isBlankOrEmpty(item.getValue())) {
            itemValue.setText(item.getValue());
            itemValue.setVisibility(View.VISIBLE);
        }
        else {
            itemValue.setText("");
            itemValue.setVisibility(View.GONE);
        }

        // The glyph comes from the item's accessory type, and a type whose iconString is blank or
        // empty hides the accessory entirely. A null accessory type would throw here, so items
        // must always carry one.
        if(!TextFormatUtils.isBlankOrEmpty(item.getAccessoryType().iconString())) {
            itemAccessory.setText(item.getAccessoryType().iconString());
            itemAccessory.setVisibility(View.VISIBLE);
        }
        else {
            itemAccessory.setText("");
            itemAccessory.setVisibility(View.GONE);
        }

        if (item.getAccessoryColor() != -1) {
            itemAccessory.setTextColor(item.getAccessoryColor());
        }
        else {
            // The fallback colour is resolved through itemTitle's context and uses
            // main_text_secondary, like the icon tint; it is 0 when there is no context.
            Context accessoryContext = itemTitle.getContext();
            int accessoryColor = 0;
            if (accessoryContext != null) {
                Resources.Theme theme = accessoryContext.getTheme();
                Lazy appLazy = ServiceLocator.lazyInstance;
                accessoryColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().themeResId,
                        new int[]{R.attr.main_text_secondary}, 0, 0);
            }
            itemAccessory.setTextColor(accessoryColor);
        }

    }

}
