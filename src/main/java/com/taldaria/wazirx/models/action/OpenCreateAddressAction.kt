/*
 * Describes an action that opens address creation for one currency; it requires a logged-in user
 * and an unlocked app.
 */
package com.taldaria.wazirx.models.action

class OpenCreateAddressAction(var currency: String) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_CREATE_ADDRESS_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenCreateAddressHandler::class.java
    }

    override fun toAttributes(): MutableMap<String, Any?> {
        val results = super.toAttributes().toMutableMap()
        // Writing currency back lets init rebuild the same action from these attributes.
        results["currency"] = currency
        return results
    }

    companion object {
        fun init(attributes: Map<String, Any?>): OpenCreateAddressAction? {
            // A missing or non-String currency makes the whole action fail to parse.
            val currency = attributes["currency"] as? String ?: return null
            val action = OpenCreateAddressAction(currency)
            return init(action, attributes) as? OpenCreateAddressAction
        }
    }
}
