/*
 * Models an action that opens the buy/sell screen for one broker market, keyed by its market
 * string, and serialises that key back through toAttributes.
 */
package com.taldaria.wazirx.models.action

import unnamed.JsonType

public class OpenBrokerExchangeAction(var market: String) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_BROKER_EXCHANGE_ACTION
        // Gated on login, verification and an unlocked app, and on the broker_orders feature.
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
        actionFeature = "broker_orders"
    }

    override fun getActionHandlerClass(): Class<*> =
        OpenBrokerExchangeHandler::class.java

    companion object {
        fun init(attributes: Map<String, JsonType?>? = null): OpenBrokerExchangeAction? {
            if (attributes == null) return null

            // An attribute map without a string market gives null.
            val market = attributes["market"] as? String ?: return null

            val action = BaseAction.init(
                OpenBrokerExchangeAction(
                    market
                ), attributes
            ) as? OpenBrokerExchangeAction ?: return null

            return action
        }
    }

    override fun toAttributes(): Map<String, JsonType?> {
        val attributes = super.toAttributes().toMutableMap()
        // Written under the same key that init reads, so the attributes round-trip.
        attributes["market"] = market

        return attributes
    }
}
