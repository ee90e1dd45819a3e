/*
 * Wraps a single action read from the "action" entry of an attribute map, or from the same key
 * through Gson; init returns null only when parsing throws.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName

import com.taldaria.wazirx.models.action.BaseAction


class DustToWrxInfo {
    @SerializedName("action")
    var action: BaseAction<*>? = null

    companion object {
        fun init(attributes: Map<String, Any>): DustToWrxInfo? {
            return try {
                val dustConversionInfo = DustToWrxInfo()
                BaseAction.parseAction(attributes["action"] as? Map<String, Any>)?.let {
                    dustConversionInfo.action = it
                }
                dustConversionInfo
            } catch (e: Exception) {
                null
            }
        }
    }
}
