/*
 * Action for picking an exchange. It is handled by SearchExchangeHandler, and init fills a new
 * instance from optional attributes through BaseAction.init, returning null if the result is not
 * this type.
 */
package com.taldaria.wazirx.models.action

class SearchExchangeAction() : BaseAction<SearchExchangeResponse>() {
    init {
        type = ActionType.SEARCH_EXCHANGE_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return SearchExchangeHandler::class.java
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): SearchExchangeAction? {
            return BaseAction.init(SearchExchangeAction(), attributes) as? SearchExchangeAction
        }
    }
}
