/*
 * Action that refreshes the status info through UpdateStatusInfoHandler, marked in init with
 * requiresNewTask. The companion init returns the BaseAction.init result cast to this type, or
 * null when it is some other class.
 */
package com.taldaria.wazirx.models.action

class UpdateStatusInfosAction: BaseAction<BaseActionResponse>() {

    override fun getActionHandlerClass(): Class<*>? {
        return UpdateStatusInfoHandler::class.java
    }

    init {
        type = ActionType.UPDATE_STATUS_INFOS_ACTION
        requiresNewTask = true
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): UpdateStatusInfosAction? {
            val action = BaseAction.init(UpdateStatusInfosAction(), attributes) as? UpdateStatusInfosAction
            action?.apply {
                return action
            }
            return null
        }
    }

}
