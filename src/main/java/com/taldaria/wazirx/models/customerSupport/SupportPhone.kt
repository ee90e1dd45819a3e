/*
 * Builds a phone-option model from a map, taking "enabled" only if it is a Boolean and "number"
 * only if it is a String; a null map yields null, while any other map yields a model.
 */
package com.taldaria.wazirx.models.customerSupport

import java.io.Serializable

class SupportPhone : Serializable {
    var isEnabled: Boolean? = null
        private set
    var number: String? = null

    companion object {
        fun init(attributes: Map<String, Any>?): SupportPhone? {
            if (attributes == null) return null
            val model = SupportPhone()

            (attributes["enabled"] as? Boolean)?.let {
                model.isEnabled = it
            }

            (attributes["number"] as? String)?.let {
                model.number = it
            }

            return model
        }


    }
}
