package unnamed

/** The attributes of an event, by name. */
class EventData {
    @JvmField
    val attributes: MutableMap<String, Any?> = LinkedHashMap()

    /** The attribute as a String, or null when absent or of another type. */
    fun getString(key: String): String? = attributes[key] as? String

    override fun toString(): String = "EventData(attributes=$attributes)"
}
