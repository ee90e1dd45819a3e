/*
 * Holds a screen's optional name and its orientation as an integer.
 */
package unnamed

data class ScreenData(
    val screenName: String?,
    val screenOrientation: Int
)
