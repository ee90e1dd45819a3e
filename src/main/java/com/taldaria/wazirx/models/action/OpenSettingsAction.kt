/*
 * Describes a plain open-settings action that adds no attributes and sets no requirements beyond
 * the base defaults; OpenSettingsHandler performs it.
 */
package com.taldaria.wazirx.models.action

class OpenSettingsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SETTINGS_ACTION
    }

    override fun getActionHandlerClass(): Class<*> = OpenSettingsHandler::class.java

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenSettingsAction? = BaseAction.init(OpenSettingsAction(), attributes) as? OpenSettingsAction
    }
}
