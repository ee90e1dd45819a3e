package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean;

import kotlin.Lazy;

public final class SettingsTrackingListener implements SettingsItemBoolean.SettingsListener {

    @Override
    public final void itemClicked() {
    }

    @Override
    public final void settingsChanged(boolean z) {
        Lazy lazyHolder = UserSessionManager2.lazyHolder;
        ServiceLocator.getInstance().getClass();
        UserSessionManager2.setSkipBuySellConfirm("Settings", !z);
    }
}
