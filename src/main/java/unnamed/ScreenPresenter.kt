package unnamed

/**
 * Presenter shared by simple screens; [kind] tells which screen it serves. It shows errors the
 * screen's requests report and redraws the screen when asked.
 */
class ScreenPresenter(@JvmField val kind: Int) : BasePresenter() {

    /** Redraws the screen's colours and texts. */
    fun refresh(reason: Any?) {
        val view = getView() as BaseActivity? ?: return
        view.updateAppearance()
        view.updateTextAppearance()
    }

    /** A request of the screen failed: the progress goes and the error is shown. */
    fun submit(message: PopupState) {
        val view = getView() as BaseActivity? ?: return
        view.hideProgressView()
        view.showWebServiceError(message)
    }
}
