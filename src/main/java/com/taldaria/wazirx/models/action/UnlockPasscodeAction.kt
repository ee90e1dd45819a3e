package com.taldaria.wazirx.models.action

class UnlockPasscodeAction: BaseAction<BaseActionResponse>() {
    init {
        // It unlocks the app with the passcode, so it carries the unlock action's type.
        type = ActionType.UNLOCK_ACTION
        requiresUserLogin = true
        // This action runs only for a logged-in, verified user.
        requiresVerification = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return UnlockPasscodeHandler::class.java
    }

    companion object {
        fun init(map: Map<String, Any>): UnlockPasscodeAction? {
            // The method returns null when the shared init does not produce this action type.
            val action = init(UnlockPasscodeAction(), map) as? UnlockPasscodeAction
                    ?: return null

            return action
        }
    }

}
