/*
 * Defines a checkbox form field that adds an optional properties object to the base field, carries
 * it through attribute maps and renders itself as a CheckboxFieldItem.
 */
package com.taldaria.wazirx.models

import android.content.Context

import unnamed.CheckboxFieldItem

class CheckboxField : BaseUIField() {

    var properties: CheckboxFieldProperties? = null

    companion object {
        fun init(attributes: Map<String, Any>?): CheckboxField? {
            attributes ?: return null
            // A result from the base init that is not a CheckboxField becomes null through the
            // safe cast, and init then returns null.
            val baseField = BaseUIField.init(CheckboxField(), attributes) as? CheckboxField
            val properties = attributes.get("properties") as? Map<String, Any>
            baseField?.properties = properties?.let { CheckboxFieldProperties.init(it) }
            return baseField
        }
    }

    override fun getView(context: Context): CheckboxFieldItem {
        return CheckboxFieldItem(context)
    }

    override fun toAttributes(): Map<String, Any> {
        val attributes = super.toAttributes().toMutableMap()
        val properties = this.properties
        // The properties key is written only when it is set, so reading the map back leaves
        // properties null.
        if (properties != null) {
            attributes["properties"] = properties.toAttributes()
        }
        return attributes
    }
}
