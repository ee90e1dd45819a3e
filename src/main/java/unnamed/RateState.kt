package unnamed

/** The app-rating popup's state for the current version, stored under its int value. */
enum class RateState(val value: Int) {
    NOTASKED(0),
    ASKED(1)
}
