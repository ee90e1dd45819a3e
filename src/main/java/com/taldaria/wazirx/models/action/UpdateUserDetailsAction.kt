/*
 * Declares the action of type UPDATE_USER_DETAILS_ACTION, which UpdateUserDetailsHandler runs, and
 * builds it from an optional attributes map.
 */
package com.taldaria.wazirx.models.action

public class UpdateUserDetailsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.UPDATE_USER_DETAILS_ACTION
        requiresNewTask = true
    }

    override fun getActionHandlerClass(): Class<*> =
        UpdateUserDetailsHandler::class.java

    companion object {
        public fun init(attributes: Map<String, Any?>? = null): UpdateUserDetailsAction? {
            // The safe cast gives null, not an exception, if BaseAction.init returns another type.
            return BaseAction.init(UpdateUserDetailsAction(), attributes) as? UpdateUserDetailsAction
        }
    }
}
