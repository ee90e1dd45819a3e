/*
 * Action that opens user verification, requiring login and an unlocked app but not prior
 * verification. showLevel is mapped by Gson under the same name, and the handler forwards it to
 * the multi-level KYC screen.
 */
package com.taldaria.wazirx.models.action

import com.google.gson.annotations.SerializedName

class OpenUserVerificationAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_USER_VERIFICATION_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenUserVerificationAction? {
            return BaseAction.init(OpenUserVerificationAction(), attributes) as? OpenUserVerificationAction
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenUserVerificationHandler::class.java
    }

    @SerializedName("showLevel")
    var showLevel: String? = null
}
