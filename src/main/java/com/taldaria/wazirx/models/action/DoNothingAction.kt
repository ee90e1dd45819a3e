/*
 * An action with no fields of its own whose handler finishes immediately; init applies only the
 * base attributes.
 */
package com.taldaria.wazirx.models.action

class DoNothingAction : BaseAction<BaseActionResponse>() {

    override fun getActionHandlerClass(): Class<*> {
        return DoNothingHandler::class.java
    }

    init {
        type = ActionType.DO_NOTHING_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): DoNothingAction? {
            return BaseAction.init(DoNothingAction(), attributes) as? DoNothingAction
        }
    }
}
