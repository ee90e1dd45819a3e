/*
 * Describes an action that opens one futures market's screen: toAttributes adds the market to the
 * shared attribute map, getActionHandlerClass names the class that runs it, and the companion init
 * rebuilds it from such a map.
 */
package com.taldaria.wazirx.models.action

class OpenFuturesExchangeAction(val market: String) : BaseAction<BaseActionResponse>() {


    init {
        // It opens a futures market's screen, so it carries the futures contract action's type.
        this.type = ActionType.OPEN_FUTURES_CONTRACT_ACTION
    }

    override fun toAttributes(): MutableMap<String, Any?> {
        val attributes = super.toAttributes().toMutableMap()
        attributes["market"] = market

        return attributes
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenFuturesExchangeHandler::class.java
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenFuturesExchangeAction? {
            if (attributes == null) {
                return null
            }

            //	Necessary fields
            val market: String = (attributes["market"] as? String) ?: return null

            val action = OpenFuturesExchangeAction(market)

            // The market is checked first, then BaseAction.init fills the shared fields; a result
            // of any other type gives null.
            return BaseAction.init(action, attributes) as? OpenFuturesExchangeAction
        }
    }

}
