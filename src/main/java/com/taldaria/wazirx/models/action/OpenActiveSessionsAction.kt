/*
 * Declares an action that opens the active sessions screen, requires login and an unlocked app,
 * and is carried out by OpenActiveSessionsHandler.
 */
package com.taldaria.wazirx.models.action

class OpenActiveSessionsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_ACTIVE_SESSIONS_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenActiveSessionsHandler::class.java
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenActiveSessionsAction? {
            return init(OpenActiveSessionsAction(), attributes) as? OpenActiveSessionsAction
        }
    }
}
