/*
 * Starts the active sessions screen with the handler as context and marks the action as succeeded
 * right away, without waiting for the screen to close.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

/**
 * Handler for [OpenActiveSessionsAction]
 * */
class OpenActiveSessionsHandler :
    BaseActionHandler<OpenActiveSessionsAction, BaseActionResponse>() {

    override fun performAction() {
        // open activity
        val activeSessionsIntent = Intent(this, ActiveSessionsActivity::class.java)
        startActivity(activeSessionsIntent)
        // mark action as completed
        completedAction(true, null)
    }
}
