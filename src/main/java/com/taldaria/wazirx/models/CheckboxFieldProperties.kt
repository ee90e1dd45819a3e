/*
 * Holds a checkbox field's settings and converts them between a loosely typed attribute map and
 * typed properties. init returns null only for a null map. Otherwise it copies each recognised key
 * and keeps the field default when a key is absent or has the wrong type. toAttributes writes the
 * same key names back out.
 */
package com.taldaria.wazirx.models

import unnamed.InputFormSection
import unnamed.InputFormSectionParser

class CheckboxFieldProperties {

    var defaultValue: Boolean = false
    var selectedValue: Any? = null
    var unselectedValue: Any? = null
    var sections: ArrayList<InputFormSection> = ArrayList()
    var editable = true

    companion object {
        fun init(attributes: Map<String, Any>?): CheckboxFieldProperties? {
            if (attributes == null) {
                return null
            }

            val properties = CheckboxFieldProperties()

            // A value that is not a Boolean is ignored, so defaultValue stays false.
            attributes["defaultSelected"]?.let { it as? Boolean }?.let {
                properties.defaultValue = it
            }

            // Stored as-is with no type check, so any non-null value is accepted.
            attributes["selectedValue"]?.let {
                properties.selectedValue = it
            }

            attributes["unSelectedValue"]?.let {
                properties.unselectedValue = it
            }

            (attributes["sections"] as? List<Map<String, Any>>)?.forEach {
                InputFormSectionParser.parseSection(it)?.let {
                    properties.sections.add(it)
                }
            }

            attributes["editable"]?.let { it as? Boolean }?.let {
                properties.editable = it
            }

            return properties
        }
    }

    fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>()

        attributes["defaultSelected"] = this.defaultValue
        // The map cannot hold nulls, so an unset value leaves its key out entirely.
        selectedValue?.let {
            attributes["selectedValue"] = it
        }
        unselectedValue?.let {
            attributes["unSelectedValue"] = it
        }

        // Sections are always written, even as an empty list.
        val sections = mutableListOf<Any?>()
        this.sections.forEach {
            sections.add(it.toAttributes())
        }
        attributes["sections"] = sections

        attributes["editable"] = editable

        return attributes
    }
}
