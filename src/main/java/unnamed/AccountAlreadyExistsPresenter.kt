package unnamed

/**
 * Presenter of the "account already exists" sign-in screen; its requests are sent by the
 * screen's callbacks, which report failures here.
 */
class AccountAlreadyExistsPresenter : BasePresenter() {

    /** The sign-in failed: the progress goes and the error is shown. */
    fun showLoginError(error: ApiError) {
        val view = getView() as BaseActivity? ?: return
        view.hideProgressView()
        view.showWebServiceError(error)
    }
}
