/*
 * Action that opens the details of one spot order; it needs login, verification and an unlocked
 * app, and carries the order id and market name that its handler uses.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMaps

class OpenSpotOrderDetailAction(private val orderId: String, val market: String) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SPOT_ORDER_DETAIL_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenSpotOrderDetailAction? {
            // Both market and orderId must be present as strings; a missing or non-string value
            // makes init return null before any action is built.
            val market = attributes?.get("market") as? String ?: return null
            val orderId = attributes?.get("orderId") as? String ?: return null

            val action = OpenSpotOrderDetailAction(orderId, market)

            return BaseAction.init(action, attributes) as? OpenSpotOrderDetailAction
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenSpotOrderDetailsHandler::class.java
    }

    val url: String
        get() {
            return "https://exchange.example/order/" + orderId
        }

    val urlTitle: String
        get() {
            return "Order Details"
        }

    /**
     * Adds market and orderId to the base attributes under the same keys init reads, so they
     * survive a round trip.
     */
    override fun toAttributes(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = AttributeMaps.toMutableMap(super.toAttributes())

        map["market"] = market
        map["orderId"] = orderId

        return map
    }
}
