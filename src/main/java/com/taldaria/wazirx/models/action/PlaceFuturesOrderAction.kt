/*
 * Defines an action that places a futures order, carrying a FuturesOrder and pointing to
 * PlaceFuturesOrderHandler. The order is written into the attribute map under "order" and rebuilt
 * from it by init.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.futures.FuturesOrder
import unnamed.AttributeMaps

class PlaceFuturesOrderAction : BaseAction<PlaceSpotOrderResponse> {

    val order: FuturesOrder

    override fun getActionHandlerClass(): Class<*> {
        return PlaceFuturesOrderHandler::class.java
    }

    /**
     * The parent attributes are copied so the nested order map can be added without changing them.
     */
    override fun toAttributes(): Map<String, Any?> {
        val attrs = super.toAttributes().toMutableMap()
        attrs["order"] = order.toAttributes()
        return attrs
    }

    /**
     * Marks the action as needing login, verification and an unlocked app, under the "spot_orders"
     * feature.
     */
    constructor(order: FuturesOrder) : super() {
        this.order = order
        type = ActionType.PLACE_FUTURES_ORDER_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
        actionFeature = "spot_orders"
    }

    companion object {

        fun init(attributes: Map<String, Any?>): PlaceFuturesOrderAction? {
            val orderAttrs = attributes["order"]
            val order: FuturesOrder? =
                FuturesOrder.initNewOrder(orderAttrs as? Map<String, Any?>)
            // A missing or non-map "order" entry, or one FuturesOrder cannot build, yields null
            // rather than a partial action.
            if (order == null) {
                return null
            }
            val action = BaseAction.init(
                PlaceFuturesOrderAction(order), attributes
            )
            return action as? PlaceFuturesOrderAction
        }
    }
}
