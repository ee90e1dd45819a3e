package unnamed

/** How a size bound is resolved: filling the available space, or fitting the content. */
enum class BoundType {
    FILL,
    FIT
}
