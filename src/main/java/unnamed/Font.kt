/*
 * Immutable value pairing a font name and size with a colour.
 */
package unnamed

data class Font(
    val name: String,
    val size: Float,
    val color: RgbaColor
)
