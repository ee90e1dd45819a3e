/*
 * Opens the settings screen and reports success immediately, without waiting for the screen to
 * close.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.SettingsActivity

class OpenSettingsHandler : BaseActionHandler<OpenSettingsAction, BaseActionResponse>() {
    override fun performAction() {
        startActivity(Intent(this, SettingsActivity::class.java))

        completedAction(true, null)
    }
}
