/*
 * Models a text input form field. init fills the base part through BaseUIField.init, then reads
 * the nested "properties" map and the optional "error" string. toAttributes writes the base
 * attributes plus the properties back out. The type setter passes each value to the base class and
 * also keeps it in its own backing field.
 */
package com.taldaria.wazirx.models

import android.content.Context

import com.taldaria.wazirx.views.custom.TextInputView

class EditTextField: BaseUIField() {

    var properties: EditTextFieldProperties? = null

    /** The error the form sends with the field, shown under it until the user edits it. */
    var error: String? = null

    override var type: String? = null
        set(value) {
            println("Setting type in derived class")
            super.type = value
            field = value
        }

    override fun toAttributes(): Map<String, Any> {
        val attributes = super.toAttributes().toMutableMap()

        properties?.let {
            attributes["properties"] = it.toAttributes()
        }

        return attributes
    }

    override fun getView(context: Context): TextInputView {
        return TextInputView(context)
    }

    companion object {

        fun init(attributes: Map<String, Any>?): EditTextField? {
            if (attributes == null) {
                return null
            }

            val instance = EditTextField()

            val initialised = BaseUIField.init(instance, attributes) as? EditTextField ?: return null

            (attributes["properties"] as? Map<String, Any>)?.let {
                initialised.properties = EditTextFieldProperties.init(it)
            }
            // Assigned without a check, so a missing or non-string "error" sets it to null.
            // toAttributes does not write error back out.
            initialised.error = attributes["error"] as? String

            return initialised
        }
    }

}
