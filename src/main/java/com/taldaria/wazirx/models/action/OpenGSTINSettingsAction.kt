/*
 * Declares the GSTIN settings action, which needs a logged-in, verified user and an unlocked app
 * and is run by OpenGSTINSettingsHandler.
 */
package com.taldaria.wazirx.models.action

class OpenGSTINSettingsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_GSTIN_SETTINGS_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenGSTINSettingsAction? {
            val action = init(OpenGSTINSettingsAction(), attributes)
            // Any result that is not this type becomes null.
            return if (action is OpenGSTINSettingsAction) action else null
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenGSTINSettingsHandler::class.java
    }

}
