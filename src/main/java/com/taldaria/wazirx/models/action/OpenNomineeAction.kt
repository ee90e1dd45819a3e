/*
 * Describes the action that opens nominee settings and requires login, verification and an
 * unlocked app; init applies any attributes to a fresh instance through BaseAction.init.
 */
package com.taldaria.wazirx.models.action

class OpenNomineeAction : BaseAction<BaseActionResponse> {

    override fun getActionHandlerClass(): Class<*> {
        return OpenNomineeHandler::class.java
    }

    constructor() : super() {
        this.type = ActionType.OPEN_NOMINEE_ACTION
        this.requiresUserLogin = true
        this.requiresVerification = true
        this.requiresAppUnlocked = true
    }

    companion object {

        fun init(attributes: Map<String, Any>? = null): OpenNomineeAction? = BaseAction.init(OpenNomineeAction(), attributes) as? OpenNomineeAction

    }

}
