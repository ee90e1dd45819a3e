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

    /**
     * The sign-in went through: the progress goes, then the screen closes as logged in, after the server's success
     * message when there is one.
     */
    fun loginCompleted(successMessage: String?) {
        val view = getView() as BaseActivity? ?: return
        view.hideProgressView()
        if (successMessage != null) {
            view.showSuccessMessage(successMessage) {
                view.setResult(BaseActivity.RESPONSE_CODE_LOGIN)
                view.finish()
            }
        } else {
            view.setResult(BaseActivity.RESPONSE_CODE_LOGIN)
            view.finish()
        }
    }

    /** The account details for the auth code could not be fetched: the progress goes and the error is shown. */
    fun showMetadataError(state: PopupState) {
        val view = getView() as BaseActivity? ?: return
        view.hideProgressView()
        view.showWebServiceError(state)
    }
}
