/*
 * Describes a date-time picker field in a form. init fills the common field data through
 * BaseUIField.init, then reads the optional properties map and the format map inside it.
 * toAttributes writes the same nested keys back on top of the base attributes, and getView
 * supplies a DateTimeFieldView for the field.
 */
package com.taldaria.wazirx.models

import android.content.Context
import unnamed.DateFormatOptions
import unnamed.DateTimeFieldView
import unnamed.DateTimeProperties

/// Defining property for date picker fields

class  DateTimeField : BaseUIField() {

    var properties: DateTimeProperties? = null

    override fun getView(context: Context): DateTimeFieldView {
        val view = DateTimeFieldView(context)
        return view
    }


    override fun toAttributes(): MutableMap<String, Any> {

        // The base attributes come first, copied into a mutable map so the nested properties can
        // be added.
        val attributes = super.toAttributes().toMutableMap()

        properties?.let {
            val propsAttributes = mutableMapOf<String, Any>()

            it.format?.let {
                val formatAttributes = mutableMapOf<String, Any>()

                    // The three selection flags are always written, even at their defaults, while
                    // dateTimeFormat and placeholder are written only when set.
                    formatAttributes["allowDateSelection"] = it.allowDateSelection
                    formatAttributes["allowTimeSelection"] = it.allowTimeSelection
                    formatAttributes["allowFutureDateSelection"] = it.allowFutureDateSelection

                it.dateTimeFormat?.let { formatAttributes["dateTimeFormat"] = it}
                it.placeholder?.let { formatAttributes["placeholder"] = it}

                propsAttributes["format"] = formatAttributes
            }
            propsAttributes["editable"] = it.editable
            attributes["properties"] = propsAttributes
        }

        return attributes
    }

    companion object {
        fun init(attributes: Map<String, Any?>?): DateTimeField? {

            attributes?.let {

                val field = DateTimeField()
                // The fresh instance is handed to BaseUIField.init. If that returns null or
                // anything other than a DateTimeField, the whole result is null.
                val baseField = BaseUIField.init(field, attributes) as? DateTimeField ?: return null

                val propsAttributes = attributes["properties"] as? Map<String, Any?>
                propsAttributes?.let {
                    // Properties are attached only when a properties map is present, and format
                    // only when a format map is present inside it. Values of the wrong type leave
                    // the DateFormatOptions defaults in place.
                    val properties = DateTimeProperties()

                    val formatAttributes = it["format"] as? Map<String, Any?>
                    formatAttributes?.let {
                        val format = DateFormatOptions()

                        (it["allowDateSelection"] as? Boolean)?.let { format.allowDateSelection = it }
                        (it["allowTimeSelection"] as? Boolean)?.let { format.allowTimeSelection = it }
                        (it["allowFutureDateSelection"] as? Boolean)?.let { format.allowFutureDateSelection = it }

                        (it["dateTimeFormat"] as? String)?.let { format.dateTimeFormat = it }
                        (it["placeholder"] as? String)?.let { format.placeholder = it }

                        properties.format = format
                    }
                    (it["editable"] as? Boolean)?.let { properties.editable = it }

                    baseField.properties = properties

                }
                return baseField

            } ?: return null
        }
    }
}
