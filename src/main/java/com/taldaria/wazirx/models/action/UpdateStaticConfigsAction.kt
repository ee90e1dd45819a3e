/*
 * Action that refreshes the static configs through UpdateStaticConfigsHandler, flagged in init
 * with requiresNewTask. Its companion init hands back the BaseAction.init result when the cast
 * succeeds and null when it does not.
 */
package com.taldaria.wazirx.models.action

class UpdateStaticConfigsAction: BaseAction<BaseActionResponse>() {

    override fun getActionHandlerClass(): Class<*>? {
        return UpdateStaticConfigsHandler::class.java
    }

    init {
        type = ActionType.UPDATE_STATIC_CONFIGS_ACTION
        requiresNewTask = true
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): UpdateStaticConfigsAction? {
            val action = BaseAction.init(UpdateStaticConfigsAction(), attributes) as? UpdateStaticConfigsAction
            action?.apply {
                return action
            }
            return null
        }
    }

}
