package unnamed

/** The direction of a futures position: LONG gains when the price rises, SHORT when it falls. */
enum class PositionSide {
    LONG,
    SHORT
}
