/*
 * Renders the settings row that shows the app's name, version and a country tagline. The
 * constructor passes the row view to the base holder, which binds the three text fields and the
 * background. bind casts the item and lets the base run its styling hooks and click wiring, and
 * only then fills the texts, so the item's strings land on views that applyStyles has already
 * styled.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemAppInfo;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;

import unnamed.ViewStyleUtils;

public class SettingViewHolderAppInfo extends
        SettingViewHolderBase<SettingsItemAppInfo, SettingsItemBase.SettingsListener> {

    @BindView(R.id.app_name)
    TextView appName;

    @BindView(R.id.app_version)
    TextView appVersion;

    @BindView(R.id.country_tag_line_title)
    TextView countryTagline;

    public SettingViewHolderAppInfo(View view) {
        super(view);
    }

    @Override
    public final void onRecycle() {

    }

    @Override
    public final void applyStyles() {
        // Runs from inside the base bind, so colours and text appearances are applied again on
        // every bind of a recycled row, before the new texts are set.
        ViewStyleUtils.applyTextColor(appName, R.attr.brand_text_primary);
        ViewStyleUtils.applyTextColor(appVersion, R.attr.main_text_secondary);
        ViewStyleUtils.applyTextColor(countryTagline, R.attr.main_text_secondary);
        appName.setTextAppearance(appName.getContext(), R.style.large_bold);
        appVersion.setTextAppearance(appVersion.getContext(), R.style.small_semi_bold);
        countryTagline.setTextAppearance(countryTagline.getContext(), R.style.small_semi_bold);
    }

    @Override
    public final void bind(SettingsItemBase t) {
        // The cast throws ClassCastException for any item other than SettingsItemAppInfo, so this
        // holder must only be paired with that item type.
        SettingsItemAppInfo item = (SettingsItemAppInfo) t;
        super.bind(item);

        appName.setText(item.getAppName());
        appVersion.setText(item.getAppVersion());
        countryTagline.setText(item.getCountryTagLine());
    }


}
