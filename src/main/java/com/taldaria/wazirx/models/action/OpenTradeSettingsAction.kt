/*
 * Action that opens trade settings, flagged to need login, verification and an unlocked app; init
 * returns null unless BaseAction.init still yields this type.
 */
package com.taldaria.wazirx.models.action

class OpenTradeSettingsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_TRADE_SETTINGS_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenTradeSettingsAction? {
            return BaseAction.init(OpenTradeSettingsAction(), attributes) as? OpenTradeSettingsAction
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenTradeSettingsHandler::class.java
    }
}
