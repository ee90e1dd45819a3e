/*
 * Opens the language settings screen and reports success immediately, without waiting for the user
 * to change anything.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.LanguageSettingsActivity

class OpenLanguageSettingsHandler : BaseActionHandler<OpenLanguageSettingsAction, BaseActionResponse>() {
    override fun performAction() {
        val intent = Intent(this, LanguageSettingsActivity::class.java);
        startActivity(intent);
        this.completedAction(true, null);
    }
}
