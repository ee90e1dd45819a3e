/*
 * Defines an action that opens a P2P orders path. The action requires login, verification and an
 * unlocked app, and it round-trips its endpoint through an attributes map.
 */
package com.taldaria.wazirx.models.action

class PlaceP2POrderAction(val endpoint: String) : BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.PLACE_P2P_ORDER_ACTION
        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> =
        PlaceP2POrderHandler::class.java

    /**
     * Adds the endpoint on top of the base attributes so that init can rebuild the action.
     */
    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutableMap().apply {
            put("endpoint", endpoint)
        }
    }

    companion object {

        // Create an instance from incoming attributes
        fun init(attributes: Map<String, Any?>? = null): PlaceP2POrderAction? {
            if (attributes == null) {
                return null
            }
            val endpoint = (attributes["endpoint"] as? String) ?: return null
            return BaseAction.init(PlaceP2POrderAction(endpoint), attributes) as? PlaceP2POrderAction
        }
    }
}
