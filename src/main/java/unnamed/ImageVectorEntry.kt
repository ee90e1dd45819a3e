package unnamed

/**
 * Pairs a style spec with integer config flags. Equality compares both.
 */
data class ImageVectorEntry(
    val imageVector: StyleSpec,
    val configFlags: Int
)
