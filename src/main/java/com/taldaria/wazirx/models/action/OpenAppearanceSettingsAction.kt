/*
 * Defines an action with no parameters of its own that opens the appearance settings screen
 * through its handler class.
 */
package com.taldaria.wazirx.models.action

import unnamed.JsonType

public class OpenAppearanceSettingsAction : BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_APPEARANCE_SETTINGS_ACTION
    }

    override fun getActionHandlerClass(): Class<*> =
        OpenAppearanceSettingsHandler::class.java

    companion object {
        /**
         * BaseAction.init fills the shared fields from attributes, and the safe cast turns a
         * result of another type into null.
         */
        fun init(attributes: Map<String, JsonType?>? = null): OpenAppearanceSettingsAction? {
            return BaseAction.init(OpenAppearanceSettingsAction(), attributes) as? OpenAppearanceSettingsAction
        }
    }
}
