package com.taldaria.wazirx.models

import android.content.Context
import unnamed.FieldValidation
import unnamed.KycFieldView
import java.io.Serializable

/**
 * A field of a server-driven form: its key, title, type (a [KycInputFormFieldType] value), current value and
 * validation rules. Each subclass gives the view that edits it.
 */
abstract class BaseUIField : Serializable {

    var key: String? = null
    var title: String? = null
    open var type: String? = null
    var value: String? = null

    @get:JvmName("validationList")
    @set:JvmName("validationList")
    var validations: List<FieldValidation> = ArrayList()

    fun getValidations(): List<FieldValidation> = validations

    fun setValidations(validations: List<FieldValidation>) {
        this.validations = validations
    }

    abstract fun getView(context: Context): KycFieldView

    /** The attributes [init] reads, so the field can be passed through JSON and back. */
    open fun toAttributes(): Map<String, Any> {
        val attributes = LinkedHashMap<String, Any>()
        key?.let { attributes["key"] = it }
        title?.let { attributes["title"] = it }
        type?.let { attributes["type"] = it }
        value?.let { attributes["value"] = it }
        if (validations.isNotEmpty()) {
            attributes["validations"] = validations.map { it.toAttributes() }
        }
        return attributes
    }

    companion object {
        /** Fills the base properties of [field] from [attributes]; null when the field has no key. */
        @JvmStatic
        fun init(field: BaseUIField, attributes: Map<String, Any?>?): BaseUIField? {
            attributes ?: return null
            field.key = attributes["key"] as? String ?: return null
            field.title = attributes["title"] as? String
            field.type = attributes["type"] as? String
            field.value = when (val value = attributes["value"]) {
                null -> null
                is String -> value
                else -> value.toString()
            }
            field.validations = (attributes["validations"] as? List<*>)
                ?.mapNotNull { FieldValidation.init(it as? Map<String, *>) } ?: ArrayList()
            return field
        }

        /** The field its "type" names, or null for an unknown type. */
        @JvmStatic
        fun parseField(attributes: Map<String, Any>?): BaseUIField? {
            attributes ?: return null
            return when (KycInputFormFieldType.find(attributes["type"] as? String ?: return null)) {
                KycInputFormFieldType.TEXT_FIELD, KycInputFormFieldType.NUMBER_FIELD,
                KycInputFormFieldType.TEXT_AREA -> EditTextField.init(attributes)
                KycInputFormFieldType.DATE_TIME_FIELD -> DateTimeField.init(attributes)
                KycInputFormFieldType.DROP_DOWN -> DropdownField.init(attributes)
                KycInputFormFieldType.CHECK_BOX_FIELD -> CheckboxField.init(attributes)
                KycInputFormFieldType.FILES -> FileField.init(attributes)
                null -> null
            }
        }

        /** The view for [field], bound to it; null when [type] is no known field type. */
        @JvmStatic
        fun getView(type: String?, field: BaseUIField, context: Context): KycFieldView? {
            type ?: return null
            KycInputFormFieldType.find(type) ?: return null
            val view = field.getView(context)
            view.bindField(field)
            return view
        }
    }
}
