/*
 * Runs the appearance settings action by starting its settings screen and then reporting success
 * with no response.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.AppearanceSettingsActivity

class OpenAppearanceSettingsHandler : BaseActionHandler<OpenAppearanceSettingsAction, BaseActionResponse>() {
    override fun performAction() {
        startActivity(
            Intent(
                this,
                AppearanceSettingsActivity::class.java
            )
        )
        // Success is reported right after the start request, without waiting on the screen.
        completedAction(true, null)
    }
}
