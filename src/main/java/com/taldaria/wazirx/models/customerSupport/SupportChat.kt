/*
 * Builds a chat-option model from a map, copying "enabled", "title" and "subtitle" only when each
 * has the expected type; a null map gives null.
 */
package com.taldaria.wazirx.models.customerSupport

import java.io.Serializable

class SupportChat : Serializable {
    /**
     * Stays null when the key is absent, which is distinct from false; only init sets it.
     */
    var isEnabled: Boolean? = null
        private set
    var title: String? = null
    var subTitle: String? = null

    companion object {
        fun init(attributes: Map<String, Any>?): SupportChat? {
            if (attributes == null) return null
            val model = SupportChat()

            (attributes["enabled"] as? Boolean)?.let {
                model.isEnabled = it
            }

            (attributes["title"] as? String)?.let {
                model.title = it
            }

            (attributes["subtitle"] as? String)?.let {
                model.subTitle = it
            }

            return model
        }
    }
}
