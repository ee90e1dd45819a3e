/*
 * Declares the futures-activation action: it tags itself ACTIVATE_FUTURES_ACCOUNT, needs login and
 * an unlocked app, and is carried out by ActivateFuturesAccountHandler.
 */
package com.taldaria.wazirx.models.action

class ActivateFuturesAccountAction: BaseAction<BaseActionResponse>() {

    init {

        type = ActionType.ACTIVATE_FUTURES_ACCOUNT

        requiresUserLogin = true

        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*>? {

        return ActivateFuturesAccountHandler::class.java
    }

    companion object {

        /**
         * The safe cast turns any non-matching result of BaseAction.init into null.
         */
        fun init(attributes: Map<String, Any>? = null) = BaseAction.init(ActivateFuturesAccountAction(), attributes) as? ActivateFuturesAccountAction
    }
}
