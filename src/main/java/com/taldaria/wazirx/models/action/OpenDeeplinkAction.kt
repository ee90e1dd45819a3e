/*
 * Describes an action that opens an in-app deep link given as a URI string.
 */
package com.taldaria.wazirx.models.action

class OpenDeeplinkAction(val deepLinkUri: String) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_DEEPLINK_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenDeeplinkActionHandler::class.java
    }

    override fun toAttributes(): MutableMap<String, Any?> {
        val results = super.toAttributes().toMutableMap()
        // Written back under the same key that init reads, so the action survives a round trip
        // through its attributes.
        results["deepLinkUri"] = deepLinkUri
        return results
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): OpenDeeplinkAction? {
            attributes ?: return null
            // A null attributes map or a missing or non-String deepLinkUri gives null, so the
            // action always has a URI.
            val deepLinkUri = attributes["deepLinkUri"] as? String ?: return null
            val action = OpenDeeplinkAction(deepLinkUri)
            return init(action, attributes = attributes) as? OpenDeeplinkAction
        }
    }
}
