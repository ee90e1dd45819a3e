/*
 * Describes the action that opens phone-number verification and names
 * OpenMobileVerificationHandler as its runner; init builds a fresh instance and applies any
 * attributes through BaseAction.init.
 */
package com.taldaria.wazirx.models.action

class OpenMobileVerificationAction : BaseAction<BaseActionResponse> {

    override fun getActionHandlerClass(): Class<*> {
        return OpenMobileVerificationHandler::class.java
    }

    constructor() : super() {
        type = ActionType.OPEN_MOBILE_VERIFICATION_ACTION

        requiresUserLogin = true
        requiresVerification = true
        requiresAppUnlocked = true
    }

    companion object {

        /**
         * The safe cast yields null when BaseAction.init returns anything other than this type.
         */
        fun init(attributes: Map<String, Any>? = null): OpenMobileVerificationAction? = BaseAction.init(OpenMobileVerificationAction(), attributes) as? OpenMobileVerificationAction
    }

}
