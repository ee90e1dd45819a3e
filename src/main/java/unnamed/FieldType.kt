package unnamed

/** The kind of a user-detail field the document locker returns: a photo or a line of text. */
enum class FieldType(val value: String) {
    IMAGE("image"),
    TEXT("text");

    companion object {
        /** The type named [value] (case ignored); null when it is none of these. */
        @JvmStatic
        fun find(value: String?): FieldType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
