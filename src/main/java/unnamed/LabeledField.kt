/*
 * Mutable holder of a label, value and field that builds an ordered attribute map and is compared
 * by label alone.
 */
package unnamed

import com.taldaria.wazirx.models.BaseUIField

class LabeledField {
    var label: String? = null
    var value: String? = null
    var field: BaseUIField? = null

    /**
     * Only non-null properties are added, in the order label, value, field, so an empty holder
     * gives an empty map.
     */
    fun getAttributes(): LinkedHashMap<String, Any> {
        val attributes = LinkedHashMap<String, Any>()
        label?.let { attributes["label"] = it }
        value?.let { attributes["value"] = it }
        field?.let { attributes["field"] = it.toAttributes() }

        return attributes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as LabeledField
        // value and field are ignored, so holders with equal labels, including both null, are
        // equal.
        return label == that.label
    }

    override fun hashCode(): Int {
        return label?.hashCode() ?: 0
    }
}
