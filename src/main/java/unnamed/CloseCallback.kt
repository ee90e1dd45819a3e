package unnamed

/** What a popup runs when its close / OK button is tapped (SwapStatusPopupView.closeClicked). */
fun interface CloseCallback {
    fun invoke()
}
