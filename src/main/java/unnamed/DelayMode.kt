package unnamed

/** How a sweep animation repeats: not at all, or by running back the way it came. */
enum class DelayMode {
    NONE,
    REVERSE
}
