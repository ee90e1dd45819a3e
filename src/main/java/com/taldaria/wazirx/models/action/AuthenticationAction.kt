/*
 * Action for the login/signup screen, carried out by AuthenticationHandler. It holds screen
 * options (open on signup, show back and skip buttons) and an optional referral code. init reads
 * these from an attribute map, and toAttributes writes them back under the same keys.
 */
package com.taldaria.wazirx.models.action

/**
 * Used for login/signup.
 */
class AuthenticationAction(var shouldOpenSignupOnPresent: Boolean = false): BaseAction<AuthenticationResponse>() {

    init {

        type = ActionType.AUTHENTICATION_ACTION

        requiresUserLogin = true
    }

    var shouldDisplayBackButton : Boolean   = false

    var shouldDisplaySkipButton : Boolean   = false

    var referralCode            : String?   = null

    fun setDisplaySkipButton(shouldDisplaySkipButton: Boolean) {

        this.shouldDisplaySkipButton = shouldDisplaySkipButton
    }

    override fun getActionHandlerClass(): Class<*> {

        return AuthenticationHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {

        return super.toAttributes().toMutableMap().also {

            it += "shouldOpenSignupOnPresent" to shouldOpenSignupOnPresent
            it += "shouldDisplayBackButton" to shouldDisplayBackButton
            it += "shouldDisplaySkipButton" to shouldDisplaySkipButton

            // The key is left out when referralCode is null, and init then leaves the field null.
            referralCode?.apply { it += "referralCode" to this }
        }
    }

    companion object {

        fun init(attributes: Map<String, Any>? = null): AuthenticationAction? {

            // Without a map, init returns null rather than an action with default options.
            if (attributes == null) return null

            // A missing or non-Boolean value falls back to false.
            val shouldOpenSignupOnPresent = attributes["shouldOpenSignupOnPresent"] as? Boolean ?: false

            // The signup flag is set through the constructor, while the other options are set on
            // the object returned by BaseAction.init.
            val action = BaseAction.init(AuthenticationAction(shouldOpenSignupOnPresent), attributes) as? AuthenticationAction ?: return null

            // Each option is applied only when its key holds a value of the expected type;
            // otherwise the field keeps its default of false or null.
            attributes.apply {

                (get("shouldDisplayBackButton") as? Boolean)?.run { action.shouldDisplayBackButton = this }

                (get("shouldDisplaySkipButton") as? Boolean)?.run { action.shouldDisplaySkipButton = this }

                (get("referralCode") as? String)?.run { action.referralCode = this }
            }

            return action
        }
    }
}
