package unnamed

/** Presenter of the document-locker web screen. */
class DigilockerPresenter : WebViewPresenter() {
    /** The screen this presenter serves, while attached. */
    val caughtResult: Any?
        get() = getView()
}
