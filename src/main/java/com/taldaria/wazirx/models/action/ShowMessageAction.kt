/*
 * Action that shows a typed message, carried in the messageType and message attributes. init
 * rejects maps that lack either string, and toAttributes writes both back under the same keys.
 */
package com.taldaria.wazirx.models.action

class ShowMessageAction(
    val alertType: String,
    val message: String
) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.SHOW_MESSAGE_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return ShowMessageActionHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {
        val attributes = super.toAttributes().toMutableMap()
        attributes["messageType"] = alertType
        attributes["message"] = message
        return attributes
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): ShowMessageAction? {
            if (attributes == null) return null
            val alertType = (attributes["messageType"] as? String) ?: return null
            val message = (attributes["message"] as? String) ?: return null
            val action = BaseAction.init(ShowMessageAction(alertType, message), attributes) as? ShowMessageAction ?: return null
            // Sets SHOW_MESSAGE_ACTION again after BaseAction.init has applied the shared
            // attributes.
            action.type = ActionType.SHOW_MESSAGE_ACTION
            return action
        }
    }
}
