package unnamed

import com.taldaria.wazirx.models.action.OpenAppLockOptionsAction
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity

/** The screen lock row of the security settings: opens the app lock options. */
class ScreenLockListener(private val activity: SecuritySettingsActivity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        OpenAppLockOptionsAction().trigger(activity, null)
    }
}
