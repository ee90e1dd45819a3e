/*
 * Wraps an Order as an action that PlaceOrderHandler handles, requiring login, verification and an
 * unlocked app, and converts to and from an attribute map that nests the order under the "order"
 * key.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.Order

class PlaceOrderAction(val order: Order) : BaseAction<BaseActionResponse>() {
    override fun getActionHandlerClass(): Class<*> {
        return PlaceOrderHandler::class.java
    }

    init {
        // It places a spot order, so it carries the spot order action's type.
        type = ActionType.PLACE_SPOT_ORDER_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
        actionFeature = "spot_orders"
    }

    override fun toAttributes(): Map<String, Any?> {
        val attrs = super.toAttributes().toMutableMap()
        attrs["order"] = order.toAttributes()
        return attrs
    }

    companion object {
        /**
         * Returns null whenever Order.init yields null; an order entry that isn't a map is passed
         * to it as null.
         */
        fun init(attributes: Map<String, Any?>): PlaceOrderAction? {
            Order.init(
                attributes["order"] as? Map<String, Any>
            )?.let {
                return PlaceOrderAction(it)
            }
            return null
        }
    }
}
