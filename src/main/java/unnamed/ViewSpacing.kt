package unnamed

/** Margin or padding in pixels, one value per side. */
data class ViewSpacing(
    @JvmField val left: Int,
    @JvmField val right: Int,
    @JvmField val top: Int,
    @JvmField val bottom: Int
)
