/*
 * Action that reads session data. It needs a logged-in user and an unlocked app, accepts only the
 * web bridge as trigger source, and is run by GetSessionDataHandler.
 */
package com.taldaria.wazirx.models.action

class GetSessionDataAction : BaseAction<GetSessionDataResponse> {

    constructor() : super() {
        type = ActionType.GET_SESSION_DATA
        requiresUserLogin = true
        requiresAppUnlocked = true
        allowedTriggerSources = listOf(BaseAction.TriggerSource.WEB_BRIDGE)
    }

    override fun getActionHandlerClass(): Class<*>? = GetSessionDataHandler::class.java

    companion object {
        fun init(attributes: Map<String, Any?>): GetSessionDataAction? {
            return init(GetSessionDataAction(), attributes) as? GetSessionDataAction
        }
    }
}
