/*
 * Each click on this security settings item triggers a new OpenNomineeAction on the given
 * activity, with null as the second argument.
 */
package unnamed

import com.taldaria.wazirx.models.action.OpenNomineeAction
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity

class NomineeSettingsListener(private val activity: SecuritySettingsActivity) :
    SettingsItemBase.SettingsListener {
    override fun itemClicked() { OpenNomineeAction().trigger(activity, null) }
}
