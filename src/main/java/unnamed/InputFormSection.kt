package unnamed

import com.taldaria.wazirx.models.BaseUIField

/** A titled group of fields of a KYC input form (or of a checkbox's follow-up fields). */
class InputFormSection {
    var title: String? = null
    var description: String? = null
    var fields: ArrayList<BaseUIField> = ArrayList()

    /** The section as the server sends it, so a saved step round-trips. */
    fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>()
        title?.let { attributes["title"] = it }
        description?.let { attributes["description"] = it }
        attributes["fields"] = fields.map { it.toAttributes() }
        return attributes
    }
}
