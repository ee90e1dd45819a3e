/*
 * Defines a deposit action for one currency configuration, marked as needing login, verification
 * and an unlocked app. It is handled by OpenDepositHandler, and it serialises its currency under
 * the "market" key so that init can rebuild it from attributes.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMap
import com.taldaria.wazirx.models.CurrencyConfig
import unnamed.ServiceLocator
import unnamed.toMutable

class OpenDepositAction(var currency: CurrencyConfig) : BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_DEPOSIT_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
        // Fiat currencies use the "inr_deposits" feature flag, and every other currency uses
        // "crypto_deposits".
        actionFeature = when (currency.isFiat) {
            true -> "inr_deposits"
            else -> "crypto_deposits"
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenDepositHandler::class.java
    }

    override fun toAttributes(): AttributeMap {
        return super.toAttributes().toMutable().apply {
            put("market", currency.currencyType)
        }
    }

    companion object {
        /**
         * The currency key is read from "market", or from "currency" if "market" is missing, and
         * is then looked up in the dynamic config; for example, {"currency": "btc"} uses "btc".
         * The result is null when attributes are null, when neither key holds a String, or when
         * the config knows no such currency.
         */
        fun init(attributes: AttributeMap? = null): OpenDepositAction? {
            if (attributes != null) {
                (attributes["market"] as? String ?: attributes["currency"] as? String)?.let { currencyType ->
                    ServiceLocator.current()
                        .dynamicConfig.getCurrency(currencyType)?.let { currency ->

                            return BaseAction.init(OpenDepositAction(currency), attributes) as? OpenDepositAction
                        }
                }
            }
            return null
        }
    }
}
