/*
 * Immutable data holder pairing a value text with an arrow text.
 */
package unnamed

data class PercentageTabItem(
    val value: String,
    val arrow: String
)
