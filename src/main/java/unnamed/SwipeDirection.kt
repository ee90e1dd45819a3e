package unnamed

/** The direction a swipe hint animates in. */
enum class SwipeDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT
}
