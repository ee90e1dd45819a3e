/*
 * Carries an optional exchange string for the futures activity screen. It requires a logged-in
 * user and an unlocked app, and it writes the exchange back into its attributes.
 */
package com.taldaria.wazirx.models.action

class OpenFuturesMyActivityAction(
    val exchange: String?
): BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_FUTURES_MY_ACTIVITY
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenFuturesMyActivityAction? {
            val action = init(
                OpenFuturesMyActivityAction(
                    exchange = attributes?.get("exchange") as? String
                ), attributes
            )
            return action as? OpenFuturesMyActivityAction
        }
    }

    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutableMap().apply {
            // The key is left out when exchange is null, so parsing the map again also gives null.
            exchange?.let { put("exchange", it) }
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenFuturesMyActivityHandler::class.java
    }
}
