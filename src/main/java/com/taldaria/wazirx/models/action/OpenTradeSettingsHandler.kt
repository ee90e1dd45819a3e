/*
 * Handles the trade settings action by starting the settings activity and reporting success
 * straight away, without waiting for that screen to finish.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.TradeSettingsActivity

class OpenTradeSettingsHandler : BaseActionHandler<OpenTradeSettingsAction, BaseActionResponse>() {
    override fun performAction() {
        val intent = Intent(this, TradeSettingsActivity::class.java)

        startActivity(intent)

        completedAction(true, null)
    }
}
