/*
 * A settings-item listener that forwards every click to open2FASettings() on the
 * SecuritySettingsActivity given at construction, and keeps no other state.
 */
package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity;

public final class SecuritySettingsClickListener implements SettingsItemBase.SettingsListener {
    public final SecuritySettingsActivity activity;

    public SecuritySettingsClickListener(SecuritySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemClicked() {
        this.activity.open2FASettings();
    }
}
