package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.TradeExperience

import unnamed.ServiceLocator

/**
 * This class represents the place order for spot trade action.
 *
 * Key features:
 * - Stores order information, plus user's trading experience settings
 * - Convenience check for the advanced experience
 */
class PlaceSpotOrderAction(val order: Order, private var tradingExperience: TradeExperience = TradeExperience.Advanced) : BaseAction<PlaceSpotOrderResponse>() {

    init {
        type = ActionType.PLACE_SPOT_ORDER_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
        actionFeature = "spot_orders"
    }

    override fun getActionHandlerClass(): Class<*> =
        PlaceSpotOrderHandler::class.java

    /**
     * True only for TradeExperience.Advanced, which is also the constructor default.
     */
    val isAdvancedExperienceEnabled: Boolean
        get() = tradingExperience == TradeExperience.Advanced

    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutableMap().apply {
            put("order", order.toAttributes())
            put("experience", tradingExperience.value)
        }
    }

    companion object {

        // Create an instance from incoming attributes
        fun init(attributes: Map<String, Any?>): PlaceSpotOrderAction? {
            // retrieve the trading experience mode (default to the session's one otherwise)
            val expNum = attributes["experience"] as? Number
            // A missing or unknown "experience" falls back to the session's current experience,
            // not to the constructor default of Advanced.
            val exp = TradeExperience.find(expNum?.toInt()) ?: ServiceLocator.sessionManager().tradeExperience

            // instantiate and return
            val order = Order.init(attributes["order"] as? Map<String, Any>)
            // When Order.init returns null, no action is built and the result is null.
            if (order != null) {
                val action = PlaceSpotOrderAction(order, exp)
                // BaseAction.init applies the shared attributes; a result of another type gives
                // null.
                return BaseAction.init(action, attributes) as? PlaceSpotOrderAction
            }
            return null
        }
    }
}
