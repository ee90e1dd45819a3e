package unnamed

import com.taldaria.wazirx.models.ResetPasswordRequest
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter

/**
 * The end of a 2FA login started on the onboarding screen (UserSessionManager2.handleTwoFaLogin): success finishes
 * the login, a required password reset opens the update-password screen, a failure shows the error. kind is the
 * caller's case number (7: onboarding).
 */
class TwoFALoginCallback(
    @JvmField val presenter: OnBoardPresenter,
    @JvmField val kind: Int
) {
    fun onSuccess() {
        presenter.handleRegisterResult(null)
    }

    fun onResetPasswordRequired(request: ResetPasswordRequest) {
        val activity = presenter.view as OnBoardActivity? ?: return
        activity.hideProgressView()
        activity.openUpdatePasswordScreen(request)
    }

    fun onFailure(error: ApiError) {
        presenter.handleAuthError(error.toPopupState())
    }
}
