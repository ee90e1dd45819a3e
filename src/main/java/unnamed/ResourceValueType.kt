package unnamed

/**
 * The kind of value a configuration resource holds, which picks how it is read from Resources.
 */
enum class ResourceValueType {
    STRING,
    INTEGER,
    LONG,
    BOOLEAN,
    STRING_LIST,
    STRING_SET,
    DRAWABLE,
    COLOR
}
