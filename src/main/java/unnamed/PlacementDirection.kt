package unnamed

/** The side of its anchor a popup or its arrow is placed on. */
enum class PlacementDirection {
    TOP,
    BOTTOM,
    START,
    END
}
