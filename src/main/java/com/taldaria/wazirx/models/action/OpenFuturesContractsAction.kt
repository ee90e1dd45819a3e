/*
 * Declares the futures contracts action, which carries no attributes of its own and is run by
 * OpenFuturesContractsHandler.
 */
package com.taldaria.wazirx.models.action

class OpenFuturesContractsAction: BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_FUTURES_CONTRACTS_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenFuturesContractsAction? {
            val action = init(OpenFuturesContractsAction(), attributes)
            // If the shared init does not hand back this type, the result is null.
            return if (action is OpenFuturesContractsAction) action else null
        }
    }

    override fun getActionHandlerClass(): Class<*>? {
        return OpenFuturesContractsHandler::class.java
    }
}
