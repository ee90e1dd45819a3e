/*
 * Declares an action that opens the app lock options, requires login and an unlocked app, and is
 * carried out by OpenAppLockOptionsHandler.
 */
package com.taldaria.wazirx.models.action

class OpenAppLockOptionsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_APP_LOCK_OPTIONS
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenAppLockOptionsHandler::class.java
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenAppLockOptionsAction? {
            return init(OpenAppLockOptionsAction(), attributes) as? OpenAppLockOptionsAction
        }
    }
}
