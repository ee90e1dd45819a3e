/*
 * Holds device dimensions with the status and navigation bar heights.
 */
package unnamed

data class ViewCreationMeta(
    val deviceDimensions: ViewDimension,
    val statusBarHeight: Int,
    val navigationBarHeight: Int
)
