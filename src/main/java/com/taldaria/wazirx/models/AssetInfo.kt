/*
 * Carries a title, message, icon and optional action for an asset. It is built from an attribute
 * map in which every key is optional and values of another type are ignored.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseAction
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssetInfo: Serializable {
    companion object {
        fun init(attributes: Map<String, Any>): AssetInfo = AssetInfo().apply {
            (attributes["title"] as? String)?.let {
                title = it
            }
            (attributes["message"] as? String)?.let {
                message = it
            }
            (attributes["icon"] as? String)?.let {
                icon = it
            }
            // A null result from BaseAction.parseAction leaves action null.
            BaseAction.parseAction((attributes["action"] as? Map<*,*>))?.let {
                action = it
            }
        }
    }

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Private, and read only by toAttributes.
     */
    @SerializedName("icon")
    private var icon: String? = null

    @SerializedName("action")
    var action: BaseAction<*>? = null

    /**
     * Writes only the non-null title, message and icon. action is not included, so calling init on
     * this map gives no action.
     */
    fun toAttributes(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        title?.let { put("title", it) }
        message?.let { put("message", it) }
        icon?.let { put("icon", it) }
    }
}
