package unnamed

import com.taldaria.wazirx.models.action.OpenActiveSessionsAction
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity

/** The active devices row of the security settings: opens the signed-in sessions. */
class ActiveDevicesListener(private val activity: SecuritySettingsActivity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        OpenActiveSessionsAction().trigger(activity, null)
    }
}
