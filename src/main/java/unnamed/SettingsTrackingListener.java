/*
 * Settings switch listener that ignores clicks and stores the inverse of the switch state, so
 * switching on sets skip-buy-sell-confirm to false.
 */
package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean;

import kotlin.Lazy;

public final class SettingsTrackingListener implements SettingsItemBoolean.SettingsListener {

    @Override
    public final void itemClicked() {
    }

    @Override
    public final void settingsChanged(boolean z) {
        Lazy lazyHolder = AppSessionManager.lazyHolder;
        ServiceLocator.getInstance().getClass();
        AppSessionManager.setSkipBuySellConfirm("Settings", !z);
    }
}
