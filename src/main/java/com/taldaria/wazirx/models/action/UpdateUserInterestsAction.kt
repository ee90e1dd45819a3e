/*
 * Declares the action of type UPDATE_USER_INTERESTS_ACTION, which UpdateUserInterestsHandler runs,
 * and builds it from an optional attributes map.
 */
package com.taldaria.wazirx.models.action

public class UpdateUserInterestsAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.UPDATE_USER_INTERESTS_ACTION
        requiresNewTask = true
    }

    override fun getActionHandlerClass(): Class<*> =
        UpdateUserInterestsHandler::class.java

    companion object {
        public fun init(attributes: Map<String, Any?>? = null): UpdateUserInterestsAction? {
            // The safe cast gives null, not an exception, if BaseAction.init returns another type.
            return BaseAction.init(UpdateUserInterestsAction(), attributes) as? UpdateUserInterestsAction
        }
    }
}
