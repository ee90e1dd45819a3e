/*
 * Opens the global search screen with the action's filter as the initial filter, then completes
 * with true right away.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

class OpenGlobalSearchHandler : BaseActionHandler<OpenGlobalSearchAction, BaseActionResponse>() {
    override fun performAction() {
        val intent = Intent(this, GlobalSearchActivity::class.java)
            .putExtra("extra_initial_filter", action.filter.value)
            .putExtra("source", null as String?)
        startActivity(intent)
        completedAction(true)
    }
}
