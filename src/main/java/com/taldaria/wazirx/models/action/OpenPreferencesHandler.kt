/*
 * Launches the device preference settings screen and reports success at once, without waiting for
 * the screen to close.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.DevicePreferenceSettingsActivity

class OpenPreferencesHandler : BaseActionHandler<OpenPreferencesAction, BaseActionResponse>() {

    override fun performAction() {
        val intent = Intent(this, DevicePreferenceSettingsActivity::class.java)
        this.startActivity(intent)
        completedAction(true, null)
    }

}
