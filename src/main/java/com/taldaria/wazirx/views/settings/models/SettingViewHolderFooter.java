/*
 * Renders one line of footer text in the settings list, with its colour, weight and alignment
 * taken from the item. bind casts the item and lets the base run applyStyles and attach the row
 * click listener. It then sets the text, the colour (the item's colour unless it is -1, otherwise
 * the theme's secondary text colour), a bold or normal typeface, and the gravity. Each property is
 * set in both branches, so nothing from the previously bound item survives on a recycled row.
 */
package com.taldaria.wazirx.views.settings.models;

import unnamed.ServiceLocator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemFooter;

import kotlin.Lazy;

import unnamed.CommonUtils2;

public class SettingViewHolderFooter extends
        SettingViewHolderBase<SettingsItemFooter, SettingsItemBase.SettingsListener> {

    @BindView(R.id.item_title)
    TextView itemTitle;

    public SettingViewHolderFooter(View view) {
        super(view);
    }

    @Override
    public final void onRecycle() {

    }

    @Override
    public final void applyStyles() {
        itemTitle.setTextAppearance(itemTitle.getContext(), R.style.small_regular);
    }

    @Override
    public final void bind(SettingsItemBase t) {
        SettingsItemFooter item = (SettingsItemFooter) t;
        super.bind(item);
        itemTitle.setText(item.getTitle());

        // Example: a getTitleColor() of -1 with a context gives the current theme's
        // main_text_secondary; without a context the colour is 0, which is fully transparent.
        if (item.getTitleColor() != -1) {
            itemTitle.setTextColor(item.getTitleColor());
        }
        else {
            // Resolve the secondary text color from the current app theme
            Context context = itemTitle.getContext();
            int color;
            if (context == null) {
                color = 0;
            }
            else {
                Resources.Theme theme = context.getTheme();
                Lazy appLazy = ServiceLocator.lazyInstance;
                color = CommonUtils2.getThemeColor(theme, ServiceLocator.getCurrentTheme().themeResId,
                        new int[]{R.attr.main_text_secondary}, 0, 0);
            }
            itemTitle.setTextColor(color);
        }

        if(item.getBold()) {
            itemTitle.setTypeface(itemTitle.getTypeface(), Typeface.BOLD);
        }
        else {
            // Typeface.create with NORMAL derives the non-bold style of the current family,
            // undoing the BOLD applied when this row last showed a bold footer. Calling
            // setTypeface with a NORMAL style argument would keep the current bold typeface.
            itemTitle.setTypeface(Typeface.create(itemTitle.getTypeface(), Typeface.NORMAL));
        }


        if (item.isCentered()) {
            itemTitle.setGravity(Gravity.CENTER);
        }
        else {
            // START follows the layout direction, so a footer that is not centered aligns to the
            // right in right-to-left locales.
            itemTitle.setGravity(Gravity.START);
        }
    }

}
