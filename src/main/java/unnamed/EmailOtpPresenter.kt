package unnamed

import com.taldaria.wazirx.webservices.models.EmailOtpRequest

/** Presenter of the e-mail OTP screen; it holds the OTP request the screen answers. */
class EmailOtpPresenter(@JvmField val otpRequest: EmailOtpRequest) : Presenter2() {
    /** The code was just sent: the resend button waits out the countdown. */
    override fun onViewAttached() {
        (view as com.taldaria.wazirx.views.login.EmailOTPActivity?)?.startCountdown()
    }
}
