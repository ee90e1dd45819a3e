/*
 * Declares the global search action, which carries a search filter (ALL by default) and writes the
 * filter's value into its attributes.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

class OpenGlobalSearchAction(
    val filter: GlobalSearchActivity.SearchFilter = GlobalSearchActivity.SearchFilter.ALL
) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_GLOBAL_SEARCH_ACTION
    }
    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenGlobalSearchAction? {
            // A null attributes map gives null instead of an action with the default filter.
            attributes?.let {
                val action = init(
                    OpenGlobalSearchAction(
                        filter = GlobalSearchActivity.SearchFilter.fromValue(attributes["filter"] as? String)
                    ),
                    attributes
                )
                (action as? OpenGlobalSearchAction)?.let { return it }
            }
            return null
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenGlobalSearchHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutableMap().apply {
            // The filter is always written, including the default ALL.
            put("filter", filter.value)
        }
    }
}
