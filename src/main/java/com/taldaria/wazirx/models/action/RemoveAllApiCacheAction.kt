/*
 * Describes a clear-all-API-cache action handled by RemoveAllApiCacheHandler. init fills it from
 * attributes and returns null if the base builder yields another type.
 */
package com.taldaria.wazirx.models.action

class RemoveAllApiCacheAction : BaseAction<BaseActionResponse>() {
    override fun getActionHandlerClass(): Class<*>? {
        return RemoveAllApiCacheHandler::class.java
    }

    companion object {
        fun init(attributes: Map<String, Any>): RemoveAllApiCacheAction? {
            val action = BaseAction.init(RemoveAllApiCacheAction(), attributes)
            if (action is RemoveAllApiCacheAction) {
                return action
            }
            return null
        }
    }

    init {
        type = ActionType.REMOVE_ALL_API_CACHE
        // Every instance is typed REMOVE_ALL_API_CACHE and asks to run in a new task.
        requiresNewTask = true
    }
}
