/*
 * Describes the action that opens notification preferences; its constructor sets no login,
 * verification or unlock requirement, so BaseAction's defaults apply.
 */
package com.taldaria.wazirx.models.action

class OpenNotificationPreferenceAction : BaseAction<BaseActionResponse> {

    override fun getActionHandlerClass(): Class<*> {
        return OpenNotificationPreferenceHandler::class.java
    }

    constructor() : super() {
        this.type = ActionType.OPEN_NOTIFICATION_PREFERENCE_ACTION
    }

    companion object {

        fun init(attributes: Map<String, Any>? = null): OpenNotificationPreferenceAction? = BaseAction.init(OpenNotificationPreferenceAction(), attributes) as? OpenNotificationPreferenceAction
    }

}
