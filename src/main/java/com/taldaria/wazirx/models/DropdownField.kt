/*
 * Models a dropdown form field as an attribute map and back. init builds the field through
 * BaseUIField.init, then reads the nested "properties" map into DropdownProperties, whose own init
 * turns each entry of "values" into a LabeledField. toAttributes walks the same tree in reverse,
 * merging the base attributes with the properties map under the same keys. As a result, a field
 * read from a map can be written back out. getView creates a new DropdownFieldView for the given
 * context.
 */
package com.taldaria.wazirx.models

import android.content.Context

import unnamed.DropdownFieldView
import unnamed.LabeledField

class DropdownField: BaseUIField() {

    var properties: DropdownProperties? = null

    override fun toAttributes(): Map<String, Any> {
        val attributes = super.toAttributes().toMutableMap()

        // When properties is null the "properties" key is left out entirely, so the result then
        // holds only the base attributes.
        properties?.let {
            attributes["properties"] = it.toAttributes()
        }

        return attributes
    }

    override fun getView(context: Context): DropdownFieldView {
        return DropdownFieldView(context)
    }

    class DropdownProperties {

        var defaultValue: String? = null
        var values: ArrayList<LabeledField> = arrayListOf()
        var editable: Boolean = true
            private set
        var placeHolder: String? = null

        fun toAttributes(): Map<String, Any> {
            val attributes = mutableMapOf<String, Any>()

            defaultValue?.let {
                attributes["defaultValue"] = it
            }

            placeHolder?.let {
                attributes["placeholder"] = it
            }

            // values and editable are always written, even as an empty list or the default true,
            // while defaultValue and placeholder are written only when set.
            val valuesAttributes = arrayListOf<Any>()

            for (value in values) {
                valuesAttributes.add(value.getAttributes())
            }

            attributes["values"] = valuesAttributes
            attributes["editable"] = editable

            return attributes
        }

        companion object {
            fun init(attributes: Map<String, Any>?): DropdownProperties? {
                if (attributes == null) {
                    return null
                }

                val instance = DropdownProperties()

                (attributes["defaultValue"] as? String)?.let {
                    instance.defaultValue = it
                }

                (attributes["placeholder"] as? String)?.let {
                    instance.placeHolder = it
                }

                // Null entries in the list are skipped. An entry with no usable label, value or
                // field still adds a LabeledField with those parts left unset.
                val dropdownValues = attributes["values"] as? List<Map<String, Any>?>
                dropdownValues?.let {
                    for (item in it) {
                        if (item != null) {
                            val labeledField = LabeledField()

                            (item["label"] as? String)?.let {
                                labeledField.label = it
                            }

                            (item["value"] as? String)?.let {
                                labeledField.value = it
                            }

                            BaseUIField.parseField(item["field"] as? Map<String, Any>)?.let { field ->
                                labeledField.field = field
                            }

                            instance.values.add(labeledField)
                        }
                    }
                }

                (attributes["editable"] as? Boolean)?.let {
                    instance.editable = it
                }

                return instance
            }
        }

    }

    companion object {

        fun init(attributes: Map<String, Any>?): DropdownField? {
            if (attributes == null) {
                return null
            }

            val instance = DropdownField()

            // Returns null when BaseUIField.init gives back anything that is not a DropdownField.
            val initialised = BaseUIField.init(instance, attributes) as? DropdownField ?: return null

            (attributes["properties"] as? Map<String, Any>)?.let {
                initialised.properties = DropdownProperties.init(it)
            }

            return initialised
        }
    }

}
