package unnamed

/** Told by a press-and-hold touch listener (HoldTouchListener) when a press starts and ends. */
interface HoldHandler {
    fun onPress()

    fun onRelease()
}
