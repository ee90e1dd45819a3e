/*
 * Pairs a width and a height, equal when both match; the shared constant c uses ej3.a for both.
 */
package unnamed

class Size(
    val width: kkf,
    val height: kkf
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false
        return width == other.width && height == other.height
    }

    override fun hashCode(): Int {
        // Width hash 2 and height hash 3 give 2 * 31 + 3 = 65.
        return width.hashCode() * 31 + height.hashCode()
    }

    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        @JvmField
        val c = Size(ej3.a, ej3.a)
    }
}
