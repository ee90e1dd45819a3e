package unnamed

/**
 * One choice of a feedback step (single or multiple select): its [title] (shown as the label),
 * the [value] sent when it is picked, an optional [id] sent when it has no value, and whether it
 * is currently selected.
 */
class ChoiceOption {
    @JvmField
    var id: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var value: String? = null

    @JvmField
    var isSelected: Boolean = false

    /** The text shown for the option: its title. */
    val label: String?
        get() = title

    /** The option as the step's attributes hold it; unset fields are left out. */
    fun toMap(): LinkedHashMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        id?.let { map["id"] = it }
        title?.let { map["title"] = it }
        value?.let { map["value"] = it }
        return map
    }
}
