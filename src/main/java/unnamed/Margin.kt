package unnamed

/** A widget's outer spacing, each side in percent of the device width or height. */
data class Margin(
    @JvmField val left: Double,
    @JvmField val right: Double,
    @JvmField val top: Double,
    @JvmField val bottom: Double
)
