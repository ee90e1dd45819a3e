/*
 * Action whose handler sends a local broadcast; init passes a fresh instance through
 * BaseAction.init and returns null unless the result is still this type.
 */
package com.taldaria.wazirx.models.action

class OpenSpotExchangesAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SPOT_EXCHANGES_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenSpotExchangesAction? {
            return BaseAction.init(OpenSpotExchangesAction(), attributes) as? OpenSpotExchangesAction
        }
    }

    override fun getActionHandlerClass(): Class<*>? {
        return OpenSpotExchangesHandler::class.java
    }
}
