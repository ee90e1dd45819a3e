package unnamed

/** How a serialized structure is written in JSON: an object, a list, a map, or a polymorphic object. */
enum class JsonKind {
    OBJ,
    LIST,
    MAP,
    POLY_OBJ
}
