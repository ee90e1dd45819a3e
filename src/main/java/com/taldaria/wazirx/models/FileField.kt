/*
 * A UI field for file attachments that adds FileFieldProperties to the base field data. init lets
 * BaseUIField.init fill the shared attributes into a new FileField and then parses the properties
 * map. toAttributes copies the base map and then adds properties.
 */
package com.taldaria.wazirx.models

import android.content.Context
import unnamed.AttributeMaps
import unnamed.FileFieldView

class FileField : BaseUIField(){

    var properties: FileFieldProperties? = null

    override fun getView(context: Context): FileFieldView {
        return FileFieldView(context).also { it.setupField(this) }
    }

    override fun toAttributes(): Map<String, Any> {
        val attributes = AttributeMaps.copy(super.toAttributes())
        this.properties?.let {
            attributes["properties"] = it.toAttributes()
        }
        return attributes
    }

    companion object{
        fun init(attributes: Map<String, Any>?): FileField? {
            attributes ?: return null

            val field = FileField()
            // Because of the cast, a null result or another type from the base init makes this
            // init return null.
            val baseUIField = BaseUIField.init(
                field,
                attributes
            ) as? FileField ?: return null

            (attributes["properties"] as? Map<String, Any>)?.let {
                baseUIField.properties = FileFieldProperties.init(it)
            }

            return baseUIField
        }
    }
}
