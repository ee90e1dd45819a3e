/*
 * Describes a request for cached API data, given as a list of API strings and an access key, with
 * GetApiCacheResponse as its response type. It requires a logged-in user and an unlocked app, and
 * may only be triggered from the web bridge.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMaps

class GetApiCacheAction(
    val apis: List<String>,
    val accessKey: String
) : BaseAction<GetApiCacheResponse>() {

    init {
        this.type = ActionType.GET_API_CACHE
        // Limits the action to the WEB_BRIDGE trigger source.
        this.allowedTriggerSources = listOf(BaseAction.TriggerSource.WEB_BRIDGE)
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return GetApiCacheHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {
        val map = AttributeMaps.toMutableMap(super.toAttributes())
        map["apis"] = apis
        map["accessKey"] = accessKey
        return map
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): GetApiCacheAction? {
            if (attributes == null) return null
            val action = BaseAction.init(
                GetApiCacheAction(
                    (attributes["apis"] as? List<*>)?.filterIsInstance<String>() ?: return null,
                    attributes["accessKey"] as? String ?: return null
                ), attributes
            )
            return if (action is GetApiCacheAction) action else null
        }
    }
}
