package unnamed

/**
 * Each icon has separate selected and unselected states; accessibility text may be absent.
 */
data class RatingIcon (
    val value: Int,
    val description: String,
    val selectedState: RatingIconState,
    val unselectedState: RatingIconState,
    val accessibilityData: AccessibilityText?
)
