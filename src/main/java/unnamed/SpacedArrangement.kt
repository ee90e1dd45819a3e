/*
 * Places children in sequence with a fixed gap, clamping each to stay inside totalSize, then
 * optionally shifts them all by an offset from leftover space. Reverse placement applies only with
 * reverseOrder and Rtl together; onNestedScroll forwards to arrange with Ltr.
 */
package unnamed

/**
 * Horizontal or vertical parent-aligned arrangement with fixed [spacing] between children.
 */
class SpacedArrangement internal constructor(
    spacing: Float,
    private val reverseOrder: Boolean,
    private val positionFn: ((Int, LayoutDirection) -> Int)?,
) : Arrangement, NestedScrollHandler {

    /** Returns the spacing between children. */
    override val spacing = spacing

    override fun arrange(
        density: Density2,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        if (sizes.isEmpty()) return
        val spacingPx = density.roundToPx(spacing)

        var occupied = 0
        var lastSpacing = 0
        // Here positions are filled from the last index backward, so the last child gets offset 0.
        if (reverseOrder && layoutDirection == LayoutDirection.Rtl) {
            for (i in sizes.indices.reversed()) {
                val size = sizes[i]
                // Each start is clamped so the child ends by totalSize, and the gap after it
                // shrinks to the room left: totalSize 100, sizes 40,40,40 and spacing 10 px give
                // 0, 50, 60.
                outPositions[i] = minOf(occupied, totalSize - size)
                lastSpacing = minOf(spacingPx, totalSize - outPositions[i] - size)
                occupied = outPositions[i] + size + lastSpacing
            }
        } else {
            sizes.forEachIndexed { index, size ->
                outPositions[index] = minOf(occupied, totalSize - size)
                lastSpacing = minOf(spacingPx, totalSize - outPositions[index] - size)
                occupied = outPositions[index] + size + lastSpacing
            }
        }
        // The gap after the final child is not occupied space, so it is removed before measuring
        // leftover room.
        occupied -= lastSpacing
        positionFn?.let { positionFn ->
            if (occupied < totalSize) {
                // positionFn gets the leftover pixels and direction and returns one offset added
                // to every position; it is skipped when children fill totalSize.
                positionFn.invoke(
                    totalSize - occupied,
                    layoutDirection
                ).let { extraSpaceAdjusted ->
                    outPositions.indices.forEach { i ->
                        outPositions[i] += extraSpaceAdjusted
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return (if (reverseOrder) "" else "Absolute") +
                "Arrangement#spacedAligned(${spacing.toDisplayString()}, $positionFn)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacedArrangement) return false
        // Equality and hashCode both depend on spacing, reverseOrder and positionFn.
        return spacing.isEqual(other.spacing) &&
                reverseOrder == other.reverseOrder &&
                positionFn == other.positionFn
    }

    override fun hashCode(): Int {
        var result = spacing.hashCode()
        result = 31 * result + reverseOrder.hashCode()
        result = 31 * result + (positionFn?.hashCode() ?: 0)
        return result
    }

    override fun onNestedScroll(
        totalSize: Int,
        density: Density2,
        sizes: IntArray,
        outPositions: IntArray
    ) = arrange(density, totalSize, sizes, LayoutDirection.Ltr, outPositions)
}
