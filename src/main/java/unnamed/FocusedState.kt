package unnamed

/** A widget's focused look: its font and its [FocusedStateStyle]. */
data class FocusedState(val font: Font, val style: FocusedStateStyle) {
    val background: Background?
        get() = style.background

    val border: Border?
        get() = style.border
}
