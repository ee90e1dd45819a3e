/*
 * Connects a screen-lock settings item to its options activity: when the settings listener reports
 * a click, the activity's changeLockType is called with that same item.
 */
package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemScreenLock;
import com.taldaria.wazirx.views.settings.AppLockOptionsActivity;

public final class AppLockItemListener implements SettingsItemBase.SettingsListener {
    public final AppLockOptionsActivity activity;
    public final SettingsItemScreenLock item;

    public AppLockItemListener(AppLockOptionsActivity activity, SettingsItemScreenLock item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void itemClicked() {
        this.activity.changeLockType(this.item);
    }
}
