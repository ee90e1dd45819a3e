/*
 * Immutable border style: optional color, corner radius, stroke width.
 */
package unnamed

data class Border(val color: RgbaColor?, val radius: Double, val width: Double)
