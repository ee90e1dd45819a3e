/*
 * Serializes the action's settings to JSON for the settings menu screen and adds the title only
 * when one is present. It then opens the screen and reports success without waiting.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.SettingsMenuActivity
import unnamed.GsonUtils

class OpenSettingsMenuHandler : BaseActionHandler<OpenSettingsMenuAction, BaseActionResponse>() {

    override fun performAction() {
        val settingsActivity = Intent(this, SettingsMenuActivity::class.java)
        settingsActivity.putExtra("settings", GsonUtils.toJson(action.getSettings().toAttributes()))

        // A null or empty title is left out entirely, so the screen receives no title extra in
        // that case.
        if (!action.title.isNullOrEmpty()) {
            settingsActivity.putExtra("title", action.title)
        }

        startActivity(settingsActivity)

        completedAction(true, null)
    }
}
