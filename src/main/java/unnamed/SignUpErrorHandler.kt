package unnamed

import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity

/** The e-mail sign-up start failed: the progress goes and the request's error is shown on the sign-in screen. */
class SignUpErrorHandler(@JvmField val presenter: ContinueWithEmailPresenter) : (PopupState, Boolean) -> Unit {

    override fun invoke(error: PopupState, flag: Boolean) {
        val activity = presenter.view as ContinueWithEmailActivity? ?: return
        activity.hideProgressView()
        activity.showWebServiceError(error)
    }
}
