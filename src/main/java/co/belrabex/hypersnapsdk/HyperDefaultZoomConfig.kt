/*
 * Holds an immutable zoom setting made of an on/off flag and a level, which default to off and
 * 0.0.
 */
package co.belrabex.hypersnapsdk

data class HyperDefaultZoomConfig(
    val useZoom: Boolean = false,
    val zoomLevel: Double = 0.0
) {
    init {
        // Every construction, copy() included, throws IllegalArgumentException for a negative
        // level, and NaN also fails because the comparison is false.
        require(zoomLevel >= 0.0) { "Zoom level must be non-negative." }
    }

    override fun toString(): String {
        return "HyperDefaultZoomConfig(" +
                "useZoom=$useZoom, " +
                "zoomLevel=$zoomLevel" +
                ")"
    }
}
