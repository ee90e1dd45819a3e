/*
 * Displays one selectable settings option: a title and a check mark shown only for the selected
 * entry, with views injected by ButterKnife through SettingViewHolderSelection_ViewBinding.
 * applyTheme sets the separator, background and text styles, and bind copies the title, colour and
 * selected state from a SettingsItemSelection.
 */
package com.taldaria.wazirx.views.settings.models;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemSelection;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import kotlin.Lazy;

import unnamed.BackgroundStyler;
import unnamed.CommonUtils2;
import unnamed.LayoutInflaterHelper;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

public class SettingViewHolderSelection
        extends SettingViewHolderBase<SettingsItemSelection, SettingsItemBase.SettingsListener> {

    @BindView(R.id.item_title)
    TextView itemTitle;

    @BindView(R.id.item_checked)
    TextViewPlus itemSelected;

    @BindView(R.id.separator)
    View separator;

    public SettingViewHolderSelection(View itemView) {
        super(itemView);
    }

    @Override
    public final void applyTheme() {
        LayoutInflaterHelper.applyBackgroundAttr(separator, R.attr.main_bg_surface);
        LayoutInflaterHelper.applyBackgroundAttr(backgroundView, R.attr.main_bg_primary);

        // The check mark colour is resolved from main_text_secondary using the separator's
        // Context.
        itemSelected.setTextColor(BackgroundStyler.resolveThemeColor(separator.getContext(), R.attr.main_text_secondary));

        itemTitle.setTextAppearance(itemTitle.getContext(), R.style.large_medium);
        itemSelected.setTextAppearance(itemSelected.getContext(), R.style.heading_4_regular);
    }

    @Override
    public final void setDefaults() {
    }

    @Override
    public final void bind(SettingsItemBase settingsItemBase) {
        SettingsItemSelection itemSelection = (SettingsItemSelection) settingsItemBase;
        super.bind(itemSelection);

        // The title is set as given; unlike the boolean row there is no blank check and the view's
        // visibility is never changed.
        itemTitle.setText(itemSelection.getTitle());

        // A title colour of -1 selects the theme fallback: main_text_primary from
        // CommonUtils2.getThemeColor with ServiceLocator's themeResId, or 0 without a Context.
        if (itemSelection.getTitleColor() != -1) {
            itemTitle.setTextColor(itemSelection.getTitleColor());
        } else {
            Context context = itemTitle.getContext();
            int titleColor;
            if (context == null) {
                titleColor = 0;
            } else {
                Resources.Theme theme = context.getTheme();
                Lazy instanceLazy = ServiceLocator.instanceLazy;
                titleColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId,
                        new int[]{R.attr.main_text_primary}, 0, 0);
            }
            itemTitle.setTextColor(titleColor);
        }

        // INVISIBLE keeps the check mark's width, so titles line up whether or not the row is
        // selected; both branches set visibility, so a reused holder never keeps a stale mark.
        if (itemSelection.getSelected()) {
            itemSelected.setVisibility(View.VISIBLE);
        } else {
            itemSelected.setVisibility(View.INVISIBLE);
        }
    }
}
