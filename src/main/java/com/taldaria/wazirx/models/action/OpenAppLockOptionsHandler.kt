package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.AppLockOptionsActivity

/**
 * Handler for [OpenAppLockOptionsAction]
 * */
class OpenAppLockOptionsHandler :
    BaseActionHandler<OpenAppLockOptionsAction, BaseActionResponse>() {

    /**
     * Completes right after launching the screen, without waiting for that activity to finish.
     */
    override fun performAction() {
        // open app lock options activity
        val intent = Intent(this, AppLockOptionsActivity::class.java)
        startActivity(intent)
        // mark action as completed
        completedAction(true, null)
    }
}
