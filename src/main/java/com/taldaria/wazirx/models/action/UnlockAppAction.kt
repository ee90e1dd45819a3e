/*
 * Action that marks the app as unlocked through UnlockAppHandler. Its init flags it as needing a
 * logged-in user and an unlocked app, which the code running actions may check. The companion init
 * returns null only when the base result is not an UnlockAppAction.
 */
package com.taldaria.wazirx.models.action

class UnlockAppAction: BaseAction<BaseActionResponse>() {

    override fun getActionHandlerClass(): Class<*> {
        return UnlockAppHandler::class.java
    }

    init {
        type = ActionType.UNLOCK_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): UnlockAppAction? {
            val action = BaseAction.init(UnlockAppAction(), attributes) as? UnlockAppAction
            action?.apply {
                return action
            }
            return null
        }
    }

}
