/*
 * Describes an action with no data of its own that opens the support chat.
 */
package com.taldaria.wazirx.models.action

class OpenCustomerSupportChatAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_CUSTOMER_SUPPORT_CHAT_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenCustomerSupportChatHandler::class.java
    }

    companion object {
        fun init(attributes: Map<String, Any?>?= null): OpenCustomerSupportChatAction? {
            // A null attributes map still creates the action and passes it to the base init.
            val action = OpenCustomerSupportChatAction()
            return init(action, attributes = attributes) as? OpenCustomerSupportChatAction
        }
    }
}
