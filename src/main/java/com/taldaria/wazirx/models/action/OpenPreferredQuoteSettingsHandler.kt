/*
 * Handles the preferred quote settings action by launching the settings screen and reporting
 * success at once, without waiting for that screen to return a result.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent

import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity

class OpenPreferredQuoteSettingsHandler: BaseActionHandler<OpenPreferredQuoteSettingsAction, BaseActionResponse>() {

  override fun performAction() {
    startActivity(Intent(this, PreferredQuoteSettingsActivity::class.java))
    completedAction(true, null)
  }
}
