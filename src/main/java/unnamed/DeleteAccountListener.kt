/*
 * Acts as a settings row listener: each click triggers a new OpenDeleteAccountAction with the
 * security settings activity as context and no extra argument.
 */
package unnamed

import com.taldaria.wazirx.models.action.OpenDeleteAccountAction
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity

class DeleteAccountListener(
    val activity: SecuritySettingsActivity
) : SettingsItemBase.SettingsListener {

    override fun itemClicked() {
        OpenDeleteAccountAction().trigger(activity, null)
    }
}
