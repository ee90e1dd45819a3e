package unnamed

/**
 * An axis-aligned rectangle in pixels, given by its four edges.
 */
data class ActionScope(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float
) {
    companion object {
        /** The empty rectangle at the origin. */
        @JvmField
        val EMPTY = ActionScope(0f, 0f, 0f, 0f)
    }
}
