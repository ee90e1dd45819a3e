/*
 * Handles the security-settings action by opening the security settings screen and reporting
 * success at once, without waiting for that screen's result.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity

class OpenSecuritySettingsHandler : BaseActionHandler<OpenSecuritySettingsAction, BaseActionResponse>() {
    override fun performAction() {
        startActivity(Intent(this, SecuritySettingsActivity::class.java))

        completedAction(true, null)
    }
}
