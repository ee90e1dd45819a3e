package unnamed

/** How an action card lays out its options; [type] is the "optionsLayout" string of its JSON. */
enum class OptionsLayoutType(val type: String) {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical")
}
