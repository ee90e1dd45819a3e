package unnamed

import com.taldaria.wazirx.models.BaseUIField

/** Reads an input form section ("title", "description" and its "fields") from the step's JSON. */
object InputFormSectionParser {
    /** Null for null attributes; fields of an unknown type are left out. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun parseSection(attributes: Map<String, *>?): InputFormSection? {
        attributes ?: return null
        val section = InputFormSection()
        (attributes["title"] as? String)?.let { section.title = it }
        (attributes["description"] as? String)?.let { section.description = it }
        (attributes["fields"] as? List<*>)?.forEach { field ->
            BaseUIField.parseField(field as? Map<String, Any>)?.let { section.fields.add(it) }
        }
        return section
    }
}
