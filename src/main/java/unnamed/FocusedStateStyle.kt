package unnamed

/** How a widget looks while it has focus, and whether it takes focus first. */
data class FocusedStateStyle(
    val background: Background?,
    val border: Border?,
    val hasStartFocus: Boolean
)
