/*
 * Parses a notification map into an optional category and action. A null map gives null, and
 * missing or mistyped entries just leave a field null; the action map is parsed by
 * BaseAction.parseAction.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseAction

class NotificationInfo {
    var category: String? = null
    @JvmField
    var action: BaseAction<*>? = null

    companion object {
        fun init(attributes: Map<String, Any>?): NotificationInfo? {
            attributes ?: return null
            return NotificationInfo().apply {
                category = attributes["category"] as? String ?: category
                action =
                    BaseAction.parseAction(attributes["action"] as? Map<String, Any>) ?: action
            }
        }
    }
}
