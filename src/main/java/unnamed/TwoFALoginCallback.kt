package unnamed

import com.taldaria.wazirx.models.ResetPasswordRequest
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter

/**
 * The end of a 2FA login (AppSessionManager.handleTwoFaLogin) started on a sign-in screen: success finishes the
 * login, a required password reset opens the update-password screen, a failure shows the error. kind is the
 * caller's case number (7: onboarding, 3: account already exists, 17: continue with email).
 */
class TwoFALoginCallback(
    @JvmField val presenter: Presenter2,
    @JvmField val kind: Int
) {
    fun onSuccess() {
        when (presenter) {
            is OnBoardPresenter -> presenter.handleRegisterResult(null)
            is AccountAlreadyExistsPresenter -> presenter.loginCompleted(null)
            is ContinueWithEmailPresenter -> presenter.handleSuccess(null)
        }
    }

    fun onResetPasswordRequired(request: ResetPasswordRequest) {
        val activity = presenter.view as BaseActivity? ?: return
        activity.hideProgressView()
        activity.openUpdatePasswordScreen(request)
    }

    fun onFailure(error: ApiError) {
        when (presenter) {
            is OnBoardPresenter -> presenter.handleAuthError(error.toPopupState())
            is AccountAlreadyExistsPresenter -> presenter.showLoginError(error)
            is ContinueWithEmailPresenter -> presenter.showLoginError(error)
        }
    }
}
