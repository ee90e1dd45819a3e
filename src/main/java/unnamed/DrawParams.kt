/*
 * Mutable holder of a density, a layout direction, a canvas and a size packed into a Long. It
 * gives value equality, hashing and a readable string over all four fields.
 */
package unnamed
import androidx.compose.ui.unit.Density

class DrawParams {
    /**
     * All three lateinit fields must be assigned before equals, hashCode or toString runs, or
     * reading them throws.
     */
    lateinit var density: Density
    lateinit var layoutDirection: LayoutDirection
    lateinit var canvas: ActionData2
    var size: Long = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false
        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (canvas != other.canvas) return false
        // Size is compared through SizeUtils rather than as a raw Long, and toString formats it
        // the same way.
        if (!SizeUtils.areEqual(size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + canvas.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawParams(" +
                "density=$density, " +
                "layoutDirection=$layoutDirection, " +
                "canvas=$canvas, " +
                "size=${SizeUtils.format(size)})"
    }
}
