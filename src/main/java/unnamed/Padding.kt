package unnamed

/** A widget's inner spacing, each side in percent of the device width or height. */
data class Padding(
    @JvmField val left: Double,
    @JvmField val right: Double,
    @JvmField val top: Double,
    @JvmField val bottom: Double
)
