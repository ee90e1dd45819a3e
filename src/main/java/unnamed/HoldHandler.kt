package unnamed

/** Told by a press-and-hold touch listener (TouchListenerDispatcher kind 7) when a press starts and ends. */
interface HoldHandler {
    fun onPress()

    fun onRelease()
}
