/*
 * Holds a text input's numeric bounds and editability and converts them to and from an attribute
 * map. Every key is always written back, with 0, 0 and true as the defaults.
 */
package com.taldaria.wazirx.models

class EditTextFieldProperties {

    var minNumber: Int = 0
    var maxNumber: Int = 0
    var editable: Boolean = true
        private set

    fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>()

        attributes["minNumber"] = minNumber
        attributes["maxNumber"] = maxNumber
        attributes["editable"] = editable

        return attributes
    }

    companion object {

        fun init(attributes: Map<String, Any>?): EditTextFieldProperties? {
            if (attributes == null) {
                return null
            }

            val instance = EditTextFieldProperties()

            (attributes["minNumber"] as? Double)?.let {
                instance.minNumber = it.toInt()
            }

            (attributes["maxNumber"] as? Double)?.let {
                instance.maxNumber = it.toInt()
            }
            (attributes["editable"] as? Boolean)?.let {
                instance.editable = it
            }

            return instance
        }

    }

}
