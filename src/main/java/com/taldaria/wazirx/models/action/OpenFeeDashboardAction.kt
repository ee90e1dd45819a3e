/*
 * Defines an authenticated-link action for the fee dashboard page that needs login, verification
 * and an unlocked app. It is handled by OpenFeeDashboardHandler.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMap

class OpenFeeDashboardAction(urlTitle: String? = null) :
    OpenAuthenticatedLinkAction("https://app.example/fee-models", urlTitle) {

    init {
        type = ActionType.OPEN_FEE_DASHBOARD_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true

    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenFeeDashboardHandler::class.java
    }

    companion object {
        /**
         * The title comes from the "urlTitle" attribute, and is null if that is missing or not a
         * String.
         */
        fun init(attributes: AttributeMap? = null): OpenFeeDashboardAction? {
            return BaseAction.init(
                OpenFeeDashboardAction(attributes?.get("urlTitle") as? String),
                attributes
            ) as? OpenFeeDashboardAction
        }
    }
}
