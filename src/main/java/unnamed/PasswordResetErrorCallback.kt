package unnamed

import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity

/** A failed password reset confirmation: the screen's progress view goes and the error is shown. */
class PasswordResetErrorCallback(private val presenter: ConfirmPasswordResetPresenter) : (PopupState, Boolean) -> Unit {

    override fun invoke(errorMsg: PopupState, retry: Boolean) {
        (presenter.getView() as ConfirmPasswordResetActivity?)?.hideProgressView()
        (presenter.getView() as ConfirmPasswordResetActivity?)?.showWebServiceError(errorMsg)
    }
}
