/*
 * Describes the self-declaration step, which needs a logged-in user and an unlocked app. init
 * reads showInfoPopup and the optional info title, message and icon. toAttributes writes them back
 * under the same keys.
 */
package com.taldaria.wazirx.models.action

class OpenKycSelfDeclarationAction(val showPopup: Boolean) : BaseAction<BaseActionResponse>() {
    var infoTitle: String? = null
    var infoMessage: String? = null
    var infoIcon: String? = null

    init {
        type = ActionType.OPEN_KYC_SELF_DECLARATION_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }


    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenKycSelfDeclarationAction? {
            attributes ?: return null

            // A missing or non-Boolean "showInfoPopup" shows the popup. For example, the string
            // "false" still gives true.
            val showInfoPopup = attributes["showInfoPopup"] as? Boolean ?: true

            // The info fields are set only after base init succeeds, and only from String values,
            // so keys that are absent or of another type leave them null.
            val action = BaseAction.init(OpenKycSelfDeclarationAction(showInfoPopup), attributes)
                    as? OpenKycSelfDeclarationAction ?: return null

            (attributes["infoTitle"] as? String)?.let { action.infoTitle = it }
            (attributes["infoMessage"] as? String)?.let { action.infoMessage = it }
            (attributes["infoIcon"] as? String)?.let { action.infoIcon = it }

            return action
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenKycSelfDeclarationHandler::class.java
    }

    override fun toAttributes(): Map<String, Any> {
        val map = super.toAttributes() as MutableMap<String, Any>
        map["showInfoPopup"] = showPopup
        // Null info fields are left out of the map, so a round trip through init restores them as
        // null.
        infoTitle?.let {
            map["infoTitle"] = it
        }

        infoMessage?.let {
            map["infoMessage"] = it
        }

        infoIcon?.let {
            map["infoIcon"] = it
        }

        return map
    }
}
