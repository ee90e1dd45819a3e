package com.taldaria.wazirx.views.settings.models;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;

import unnamed.SettingsItemClickListener;
import unnamed.BaseViewHolder;

public abstract class SettingViewHolderBase<S extends SettingsItemBase, I extends SettingsItemBase.SettingsListener>
        extends BaseViewHolder {
    public static final int defaultViewType = 0;

    @BindView(R.id.item_background)
    View backgroundView;

    public SettingViewHolderBase(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(SettingsItemBase t) {
        // The row's colours, text styles and fixed texts come first (a row overrides the hooks it
        // has), so what the subclass binds from the item after this call stands over them.
        applyTheme();
        applyStyles();
        applyStyle();
        applyTitleStyle();
        setDefaults();
        applyText();
        applyTexts();
        // Subclasses call this from bind so the background click refers to the current item. Each
        // bind replaces the previous listener.
        backgroundView.setOnClickListener(new SettingsItemClickListener(t));
    }
}
