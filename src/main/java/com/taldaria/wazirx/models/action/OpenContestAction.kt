/*
 * Opens the contest page as an authenticated link action, using a fixed address and a localized
 * title.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp

open class OpenContestAction : OpenAuthenticatedLinkAction(
    "https://crypto-exchange.example/contest"
) {
    init {
        type = ActionType.OPEN_CONTEST_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenContestAction? {
            val action = OpenContestAction()
            // Returns null when the base init does not yield an OpenContestAction.
            val success = BaseAction.init(action, attributes) as? OpenContestAction ?: return null
            // Set after the base init, so this resource string is the title left on the returned
            // action.
            success.urlTitle = WazirApp.getInstance().getString(R.string.contest_title)
            return success
        }
    }
}
