/*
 * Describes a request to close a futures position, identified by positionId and a flag saying
 * whether the position's market matches the trade market. It requires a logged-in user and an
 * unlocked app, and both fields go to and from the attribute map.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMaps

class FuturesClosePositionAction(
    var positionId: String,
    val isMarketSameAsTradeMarket: Boolean,
) : BaseAction<BaseActionResponse>() {

    init {
        this.type = ActionType.FUTURES_CLOSE_POSITION
        this.requiresUserLogin = true
        this.requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return FuturesClosePositionHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {
        val map = AttributeMaps.toMutableMap(super.toAttributes())
        map["positionId"] = positionId
        map["isMarketSameAsTradeMarket"] = isMarketSameAsTradeMarket
        return map
    }

    companion object {

        fun init(attributes: Map<String, Any?>): FuturesClosePositionAction? {
            // Unlike the other init functions here, this one takes a non-null map. A missing
            // positionId or a flag that is not a Boolean returns null.
            return BaseAction.init(
                FuturesClosePositionAction(
                    attributes["positionId"] as? String ?: return null,
                    attributes["isMarketSameAsTradeMarket"] as? Boolean ?: return null,
                ), attributes
            ) as? FuturesClosePositionAction
        }
    }
}
