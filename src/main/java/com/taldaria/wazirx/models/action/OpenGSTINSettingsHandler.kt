/*
 * Opens the GSTIN settings screen for GSTIN-eligible users. Other users complete with false and
 * see nothing.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity
import unnamed.ServiceLocator

class OpenGSTINSettingsHandler: BaseActionHandler<OpenGSTINSettingsAction, BaseActionResponse>() {
    override fun performAction() {
        if (!ServiceLocator.instance.isGstinEligible()) return completedAction(false)

        startActivity(Intent(this, GSTINSettingsActivity::class.java))
        completedAction(true)
    }
}
