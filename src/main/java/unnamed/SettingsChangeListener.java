/*
 * Passes a toggled boolean to AppSessionManager.setSkipBuySellConfirm with the source "Settings",
 * and item clicks do nothing.
 */
package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean;

import kotlin.Lazy;

public final class SettingsChangeListener implements SettingsItemBoolean.SettingsListener {
    @Override // com.taldaria.wazirx.models.settings.item.SettingsItemBoolean.SettingsListener
    public final void itemClicked() {
    }

    @Override // com.taldaria.wazirx.models.settings.item.SettingsItemBoolean.SettingsListener
    public final void settingsChanged(boolean z) {
        // Reading this static field causes AppSessionManager to be initialized before the call
        // below.
        Lazy lazy = AppSessionManager.lazyHolder;
        ServiceLocator.getInstance().getClass();
        AppSessionManager.setSkipBuySellConfirm("Settings", z);
    }
}
