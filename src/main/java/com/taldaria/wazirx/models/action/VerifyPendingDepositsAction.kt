/*
 * Declares the action that verifies all pending deposits. It requires login, verification and an
 * unlocked app, adds no attributes of its own, and VerifyPendingDepositsHandler runs it.
 */
package com.taldaria.wazirx.models.action

public class VerifyPendingDepositsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.VERIFY_PENDING_DEPOSITS_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> =
        VerifyPendingDepositsHandler::class.java

    companion object {
        public fun init(attributes: Map<String, Any?>? = null): VerifyPendingDepositsAction? {
            return BaseAction.init(VerifyPendingDepositsAction(), attributes) as? VerifyPendingDepositsAction
        }
    }
}
