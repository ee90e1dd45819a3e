/*
 * Routes a click on a settings item to the app-lock options screen, asking it to switch to the
 * screen-lock item this listener was built with.
 */
package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemScreenLock;
import com.taldaria.wazirx.views.settings.AppLockOptionsActivity;

public final class AppLockClickListener implements SettingsItemBase.SettingsListener {

    public final AppLockOptionsActivity activity;

    public final SettingsItemScreenLock screenLockItem;

    public AppLockClickListener(AppLockOptionsActivity appLockOptionsActivity, SettingsItemScreenLock appLockScreen) {
        this.activity = appLockOptionsActivity;
        this.screenLockItem = appLockScreen;
    }

    @Override
    public final void itemClicked() {
        // The item is fixed at construction, so every click on this listener passes the same item.
        this.activity.changeLockType(this.screenLockItem);
    }
}
