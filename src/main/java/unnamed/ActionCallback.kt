package unnamed

/** Answer of a confirm / cancel prompt (the fee consent popup): true when the user goes on. */
interface ActionCallback {
    fun actionClicked(shouldProceed: Boolean)
}
