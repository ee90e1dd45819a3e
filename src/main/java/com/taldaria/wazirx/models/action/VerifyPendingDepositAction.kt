/*
 * Carries the id of one deposit to verify, and requires login, verification and an unlocked app.
 * The id makes a round trip through an attributes map, so the action can be rebuilt from it.
 */
package com.taldaria.wazirx.models.action

public class VerifyPendingDepositAction : BaseAction<BaseActionResponse> {
    public val depositId: Int

    init {
        type = ActionType.VERIFY_PENDING_DEPOSIT_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    public constructor(depositId: Int) {
        this.depositId = depositId
    }

    override fun getActionHandlerClass(): Class<*> =
        VerifyPendingDepositHandler::class.java

    override fun toAttributes(): Map<String, Any?> {
        val map = super.toAttributes().toMutableMap()
        // This is the same key that init reads back, so toAttributes and init must change
        // together.
        map["depositId"] = depositId
        return map
    }

    companion object {
        public fun init(attributes: Map<String, Any?>? = null): VerifyPendingDepositAction? {
            if (attributes == null) return null
            // A missing key or a non-number value makes init return null. Any Number is accepted,
            // so a Double 42.0 becomes 42.
            val reportId = (attributes["depositId"] as? Number)?.toInt() ?: return null
            return BaseAction.init(VerifyPendingDepositAction(reportId), attributes) as? VerifyPendingDepositAction
        }
    }
}
