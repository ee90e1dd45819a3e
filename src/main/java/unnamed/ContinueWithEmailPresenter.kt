package unnamed

import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity

/**
 * Presenter of the e-mail sign-in screen. It keeps where the user came from ([source]) and the
 * e-mail entered ([email]); the requests themselves are sent by the screen's callbacks, which
 * hand their results here.
 */
class ContinueWithEmailPresenter : BasePresenter() {
    var source: String = ""
    var email: String? = null

    private val activity: ContinueWithEmailActivity?
        get() = getView() as ContinueWithEmailActivity?

    /**
     * Sign-in finished. A message from the server is shown first and the screen closes when it
     * is dismissed; without one the screen closes at once. Either way the caller learns the user
     * logged in.
     */
    fun handleSuccess(successMessage: String?) {
        val view = activity ?: return
        view.hideProgressView()
        if (successMessage != null) {
            view.showSuccessMessage(successMessage) { finishWithLogin(view) }
        } else {
            finishWithLogin(view)
        }
    }

    /** A step after the password (OTP, 2FA) finished without its own message. */
    fun handleResult(result: Any?) {
        handleSuccess(result as? String)
    }

    /** A sign-in step failed: the progress goes and the error is shown. */
    fun handleError(error: ApiError) {
        showLoginError(error)
    }

    fun showLoginError(error: ApiError) {
        val view = activity ?: return
        view.hideProgressView()
        view.showWebServiceError(error)
    }

    private fun finishWithLogin(view: ContinueWithEmailActivity) {
        view.setResult(BaseActivity.RESPONSE_CODE_LOGIN)
        view.finish()
    }
}
