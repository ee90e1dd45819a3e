package unnamed

import com.taldaria.wazirx.views.login.EmailOTPActivity

/**
 * A failed e-mail OTP call (kind 0: confirm, 1: resend; EmailOtpClickListener): the screen hides
 * its progress and shows the error, and stays open for another try.
 */
class OtpErrorCallback(@JvmField val presenter: EmailOtpPresenter, private val kind: Int) : (PopupState, Boolean) -> Unit {

    override fun invoke(error: PopupState, handled: Boolean) {
        val activity = presenter.view as EmailOTPActivity? ?: return
        activity.hideProgressView()
        activity.showWebServiceError(error)
    }
}
