/*
 * Action that refreshes the dynamic configs through UpdateDynamicConfigsHandler. init marks it
 * with requiresNewTask. The companion init returns the BaseAction.init result when it is an
 * UpdateDynamicConfigsAction and null otherwise.
 */
package com.taldaria.wazirx.models.action

class UpdateDynamicConfigsAction: BaseAction<BaseActionResponse>() {

    override fun getActionHandlerClass(): Class<*>? {
        return UpdateDynamicConfigsHandler::class.java
    }

    init {
        type = ActionType.UPDATE_DYNAMIC_CONFIGS_ACTION
        requiresNewTask = true
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): UpdateDynamicConfigsAction? {
            val action = BaseAction.init(UpdateDynamicConfigsAction(), attributes) as? UpdateDynamicConfigsAction
            action?.apply {
                return action
            }
            return null
        }
    }

}
