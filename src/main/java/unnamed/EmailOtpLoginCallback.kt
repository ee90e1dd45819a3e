package unnamed

import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter

/**
 * The end of an email-OTP login started on the onboarding screen (UserSessionManager2.handleEmailOtpLogin): on
 * success the presenter finishes the login, showing the server's success message first when there is one; on
 * failure it shows the error. kind is the caller's case number (14: onboarding).
 */
class EmailOtpLoginCallback(
    @JvmField val kind: Int,
    @JvmField val presenter: OnBoardPresenter,
    @JvmField val successMessage: String?
) {
    fun onSuccess() {
        presenter.handleRegisterResult(successMessage)
    }

    fun onFailure(error: ApiError) {
        presenter.handleAuthError(error.toPopupState())
    }
}
