/*
 * Starts the account settings screen with the handler as context and reports success at once,
 * without waiting for that screen to close.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.AccountSettingsActivity

/**
 * Handler for [OpenAccountSettingsAction]
 * */
class OpenAccountSettingsHandler :
    BaseActionHandler<OpenAccountSettingsAction, BaseActionResponse>() {

    override fun performAction() {
        // open activity
        val settingsIntent = Intent(this, AccountSettingsActivity::class.java)
        startActivity(settingsIntent)
        // mark action as completed
        completedAction(true, null)
    }
}
