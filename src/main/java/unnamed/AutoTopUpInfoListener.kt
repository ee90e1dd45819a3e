package unnamed

/** Listener of the auto top-up info sheet (AutoTopUpInfoView): its close button. */
interface AutoTopUpInfoListener {
    fun closeClicked()
}
