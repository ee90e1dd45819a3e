/*
 * An action for withdrawing a currency that requires login, verification and an unlocked app, and
 * is handled by OpenWithdrawalHandler. The currency passes through attributes under the key
 * "market": toAttributes writes it and init reads it back.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMaps

class OpenWithdrawalAction(val currency: String) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_WITHDRAWAL_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenWithdrawalHandler::class.java
    }

    override fun toAttributes(): MutableMap<String, Any?> {
        // The copy is taken so the map from super is not changed.
        val attributes = AttributeMaps.mutableCopy(super.toAttributes())
        attributes["market"] = currency
        return attributes
    }

    companion object {
        /**
         * Returns null when attributes is null or "market" is not a String; otherwise the
         * remaining attributes are applied by BaseAction.init.
         */
        fun init(attributes: Map<String, Any?>? = null): OpenWithdrawalAction? {
            if (attributes == null) {
                return null
            }
            val currency: String? = attributes["market"] as? String
            if (currency == null) {
                return null
            }
            return BaseAction.init(OpenWithdrawalAction(currency), attributes) as? OpenWithdrawalAction
        }
    }
}
