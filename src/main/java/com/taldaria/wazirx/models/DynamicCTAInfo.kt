/*
 * Wraps one action parsed from the "action" entry of an attribute map. A missing or unparsable
 * action leaves action null, and any exception while parsing makes init return null.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseAction

import com.google.gson.annotations.SerializedName

class DynamicCTAInfo {

    @SerializedName("action")
    var action: BaseAction<*>? = null

    companion object {

        fun init(attributes: Map<String, Any>): DynamicCTAInfo? {
            try {
                val info = DynamicCTAInfo()

                BaseAction.parseAction(attributes["action"] as? Map<String, Any>)?.let {
                    info.action = it
                }

                return info
            } catch (e: Exception) {
                return null
            }
        }

    }
}
