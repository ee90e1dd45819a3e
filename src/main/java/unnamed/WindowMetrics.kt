package unnamed

import android.graphics.Rect

/**
 * A class that represents the metrics of a window on a device.
 *
 * @property bounds The [Bounds] of the window.
 */
class WindowMetrics(private val bounds: Bounds, val density: Float) {

    /**
     * Constructor for the [WindowMetrics] class.
     *
     * @param bounds The [Rect] of the window.
     * @param density The density of the window.
     */
    constructor(bounds: Rect, density: Float) : this(
        bounds = Bounds(bounds),
        density = density
    )

    /**
     * Returns the [Rect] of the window.
     */
    fun getBounds(): Rect = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)

    /**
     * Equality covers only bounds and density. hashCode combines the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowMetrics

        if (bounds != other.bounds) return false
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    /**
     * The bounds are labelled _bounds here. Text that reads this output must expect that label.
     */
    override fun toString(): String {
        return "WindowMetrics(_bounds=$bounds, density=$density)"
    }
}
