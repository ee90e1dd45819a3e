/*
 * Declares an action that opens the API key manager, requires login and an unlocked app, and is
 * carried out by OpenApiKeyManagerHandler.
 */
package com.taldaria.wazirx.models.action

class OpenApiKeyManagerAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_API_KEY_MANAGER_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenApiKeyManagerHandler::class.java
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenApiKeyManagerAction? {
            return init(OpenApiKeyManagerAction(), attributes) as? OpenApiKeyManagerAction
        }
    }
}
