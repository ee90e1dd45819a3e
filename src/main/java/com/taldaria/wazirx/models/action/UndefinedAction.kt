/*
 * Fallback action of type UNDEFINED_ACTION, whose handler only reports success. Its init returns
 * the BaseAction.init result cast to this class, or null when that cast fails.
 */
package com.taldaria.wazirx.models.action

class UndefinedAction: BaseAction<BaseActionResponse>() {

    override fun getActionHandlerClass(): Class<*> {
        return UndefinedActionHandler::class.java
    }

    init {
        type = ActionType.UNDEFINED_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): UndefinedAction? {
            val action = BaseAction.init(UndefinedAction(), attributes) as? UndefinedAction
            action?.apply {
                return action
            }
            return null
        }
    }

}
