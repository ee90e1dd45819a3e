package unnamed

import com.taldaria.wazirx.models.action.OpenGSTINSettingsAction
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.AccountSettingsActivity

/** The GSTIN row of the account settings: opens the GSTIN settings. */
class GstinClickListener(private val activity: AccountSettingsActivity) : SettingsItemBase.SettingsListener {
    override fun itemClicked() {
        OpenGSTINSettingsAction().trigger(activity, null)
    }
}
