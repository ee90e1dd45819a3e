/*
 * Declares an action routed to the re-KYC handler. It is flagged to need a logged-in user and an
 * unlocked app before it runs.
 */
package com.taldaria.wazirx.models.action

class OpenReKycAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_REKYC_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null) =
            BaseAction.init(OpenReKycAction(), attributes) as? OpenReKycAction
    }

    override fun getActionHandlerClass(): Class<*>? {
        return OpenReKycHandler::class.java
    }
}
