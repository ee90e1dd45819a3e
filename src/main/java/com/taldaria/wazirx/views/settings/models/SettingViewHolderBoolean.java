/*
 * Binds one boolean settings item to a row built from SettingsBooleanItemBinding, which holds a
 * title, subtitle, icon, switch and optional info view. applyTheme restyles the separator,
 * background, texts and switch from theme attributes. bind fills the row from a
 * SettingsItemBoolean, using theme colours where the item carries -1 and hiding empty texts.
 * Switch changes go out through a CheckedChangeDispatcher built from the item and this holder.
 * Because the holder is reused across items, each branch in bind resets what an earlier item set.
 */
package com.taldaria.wazirx.views.settings.models;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean;

import kotlin.Lazy;

import unnamed.SettingsBooleanItemBinding;
import unnamed.BackgroundStyler;
import unnamed.CheckedChangeDispatcher;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.LayoutInflaterHelper;
import unnamed.PressScaleTouchListener;
import unnamed.ServiceLocator;
import unnamed.TextFormatUtils;
import unnamed.AppSessionManager;

public final class SettingViewHolderBoolean extends SettingViewHolderBase {
    
    /**
     * Generated view binding whose rootLayout becomes the superclass item view; every child view
     * used below is read from it.
     */
    public final SettingsBooleanItemBinding binding;
    
    public SettingViewHolderBoolean(SettingsBooleanItemBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
    
    @Override
    public final void applyTheme() {
        LayoutInflaterHelper.applyBackgroundAttr(binding.separatorView,
                                                 R.attr.main_bg_surface);
        
        LayoutInflaterHelper.applyBackgroundAttr(backgroundView,
                                                 R.attr.main_bg_primary);
        
        TextView titleView = binding.titleView;
        titleView.setTextAppearance(titleView.getContext(),
                                    R.style.large_medium);
        
        binding.subtitleView.setTextAppearance(titleView.getContext(),
                                                            R.style.base_regular);
        
        BackgroundStyler.styleSwitch(binding.switchView);
        
        LayoutInflaterHelper.applyTextColorPlus(binding.infoView,
                                                R.attr.main_text_secondary);
    }
    
    @Override
    public final void setDefaults() {
    }
    
    @Override
    public final void bind(SettingsItemBase settingsItemBase) {
        // The cast throws ClassCastException if this holder is given any other item type, and
        // super.bind runs on the cast item before any view is filled.
        SettingsItemBoolean settingsItemBoolean = (SettingsItemBoolean)
                settingsItemBase;
        super.bind(settingsItemBoolean);
        
        // A title colour of -1 selects the theme fallback: main_text_primary passed with
        // ServiceLocator's themeResId to CommonUtils2.getThemeColor, or 0 when the view has no
        // Context.
        if (settingsItemBoolean.getTitleColor() != -1) {
            binding.titleView.setTextColor(settingsItemBoolean.getTitleColor());
        } else {
            TextView titleView = binding.titleView;
            Context context = titleView.getContext();
            int titleColor;
            if (context == null) {
                titleColor = 0;
            } else {
                Resources.Theme theme = context.getTheme();
                Lazy instanceLazy = ServiceLocator.instanceLazy;
                titleColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId,
                        new int[]{R.attr.main_text_primary}, 0, 0);
            }
            titleView.setTextColor(titleColor);
        }
        // Blank or empty titles are both cleared and set to GONE, so no text from a previously
        // bound item survives and the row collapses.
        if (!TextFormatUtils.isBlankOrEmpty(settingsItemBoolean.getTitle())) {
            binding.titleView.setText(settingsItemBoolean.getTitle());
            binding.titleView.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setText("");
            binding.titleView.setVisibility(View.GONE);
        }
        
        if (!TextFormatUtils.isBlankOrEmpty(settingsItemBoolean.getSubtitle())) {
            binding.subtitleView.setText(settingsItemBoolean.getSubtitle());
            binding.subtitleView.setVisibility(View.VISIBLE);
        } else {
            binding.subtitleView.setText("");
            binding.subtitleView.setVisibility(View.GONE);
        }
        
        // The icon tint follows the title-colour rule but falls back to main_text_secondary; for
        // example getIconColor() == -1 with a Context gives the theme value, otherwise the item's
        // colour is boxed and used as is.
        Integer iconTint = settingsItemBoolean.getIconColor() == -1 ?
                (Integer) null : Integer.valueOf(settingsItemBoolean.getIconColor());
        if (iconTint == null) {
            Context iconContext = binding.iconView.getContext();
            if (iconContext == null) {
                iconTint = 0;
            } else {
                Resources.Theme theme = iconContext.getTheme();
                Lazy instanceLazy = ServiceLocator.instanceLazy;
                iconTint = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId,
                        new int[]{R.attr.main_text_secondary}, 0, 0);
            }
        }
        if (!TextFormatUtils.isBlankOrEmpty(settingsItemBoolean.getIconUrl())) {
            binding.iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlImage(binding.iconView,
                                     settingsItemBoolean.getIconUrl(), iconTint, null);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the texts stay aligned whether
            // or not a row has an icon.
            binding.iconView.setVisibility(View.INVISIBLE);
        }
        
        SwitchCompat switchView = binding.switchView;
        View infoView = binding.infoView;
        // Detaching the listener before setChecked stops the restored state from firing the
        // previous item's listener; the new dispatcher is attached only afterwards.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(settingsItemBoolean.getSelected());
        switchView.setOnCheckedChangeListener(
                new CheckedChangeDispatcher(settingsItemBoolean, this)
        );
        
        // A non-null info value shows the info view, whose click calls itemClicked on the item's
        // listener when one is set.
        if (settingsItemBoolean.getInfo() != null) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setOnClickListener(v -> {
                if (settingsItemBoolean.getListener() != null) settingsItemBoolean.getListener().itemClicked();
            });
            infoView.setOnTouchListener(new PressScaleTouchListener());
        } else {
            infoView.setVisibility(View.GONE);
            infoView.setOnClickListener(null);
        }
    }
}
