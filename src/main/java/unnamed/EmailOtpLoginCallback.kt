package unnamed

import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter

/**
 * The end of an email-OTP login (AppSessionManager.handleEmailOtpLogin) started on a sign-in screen: on success
 * the screen's presenter finishes the login, showing the server's success message first when there is one; on
 * failure it shows the error. kind is the caller's case number (14: onboarding, 7: account already exists, 0: continue with email).
 */
class EmailOtpLoginCallback(
    @JvmField val kind: Int,
    @JvmField val presenter: Presenter2,
    @JvmField val successMessage: String?
) {
    fun onSuccess() {
        when (presenter) {
            is OnBoardPresenter -> presenter.handleRegisterResult(successMessage)
            is AccountAlreadyExistsPresenter -> presenter.loginCompleted(successMessage)
            is ContinueWithEmailPresenter -> presenter.handleSuccess(successMessage)
        }
    }

    fun onFailure(error: ApiError) {
        when (presenter) {
            is OnBoardPresenter -> presenter.handleAuthError(error.toPopupState())
            is AccountAlreadyExistsPresenter -> presenter.showLoginError(error)
            is ContinueWithEmailPresenter -> presenter.showLoginError(error)
        }
    }
}
