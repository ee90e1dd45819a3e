/*
 * Declares the action that opens language settings; its type is fixed at construction and
 * OpenLanguageSettingsHandler carries it out.
 */
package com.taldaria.wazirx.models.action

class OpenLanguageSettingsAction : BaseAction<BaseActionResponse>() {
    companion object {
        public fun init(attributes: Map<String, Any?>? = null): OpenLanguageSettingsAction? {
            return BaseAction.init(OpenLanguageSettingsAction(), attributes) as? OpenLanguageSettingsAction;
        }
    }

    init {
        type = ActionType.OPEN_LANGUAGE_SETTINGS_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenLanguageSettingsHandler::class.java;
    }
}
