package unnamed

/** Where a widget or its content sits inside its parent; NONE leaves the default. */
enum class ViewAlignment {
    CENTER,
    START,
    END,
    TOP,
    BOTTOM,
    NONE
}
