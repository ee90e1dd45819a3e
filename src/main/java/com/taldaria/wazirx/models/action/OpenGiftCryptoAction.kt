/*
 * Declares the gift crypto action, which requires login and an unlocked app, carries no attributes
 * of its own and is run by OpenGiftCryptoHandler.
 */
package com.taldaria.wazirx.models.action

class OpenGiftCryptoAction : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_GIFT_CRYPTO_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenGiftCryptoAction? {
            val action = init(OpenGiftCryptoAction(), attributes)
            // Any result that is not this type becomes null.
            return if (action is OpenGiftCryptoAction) action else null
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenGiftCryptoHandler::class.java
    }
}
