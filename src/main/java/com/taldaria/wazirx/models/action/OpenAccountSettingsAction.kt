/*
 * Declares an action that opens account settings and requires a logged-in user and an unlocked
 * app. OpenAccountSettingsHandler carries it out.
 */
package com.taldaria.wazirx.models.action

class OpenAccountSettingsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_ACCOUNT_SETTINGS_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenAccountSettingsHandler::class.java
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenAccountSettingsAction? {
            // Gives null when the base init result is not an OpenAccountSettingsAction.
            return init(OpenAccountSettingsAction(), attributes) as? OpenAccountSettingsAction
        }
    }
}
