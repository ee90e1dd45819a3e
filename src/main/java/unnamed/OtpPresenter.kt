package unnamed

import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.views.login.OTPActivity

/**
 * Presenter of the 2FA code screen (OTPActivity): holds the 2FA step the screen answers
 * (twoFaRequest; OtpClickListener sends the entered code with it) and asks for the code again by
 * text or voice call (ResendOtpOptionsView). A resent code shows the server's message and restarts
 * the resend countdown; a failure shows the error.
 */
class OtpPresenter(@JvmField val twoFaRequest: TwoFARequest) : Presenter2() {

    /** The code was just sent: the resend button waits out the countdown. */
    override fun onViewAttached() {
        (view as OTPActivity?)?.startCountdown()
    }

    fun resendOtp(method: TwoFARequest.TwofaResendMethod?) {
        val code = twoFaRequest.code ?: return
        (view as OTPActivity?)?.let { activity ->
            activity.showProgressView(activity.binding.rootLayout, listOf(activity.binding.resendButton), true)
        }
        val request: ApiRequest = AuthFlowRequest(null)
        request.method = HttpMethod.POST
        request.url = RESEND_URL
        val body = LinkedHashMap<String, Any>()
        body["code"] = code
        // An e-mailed code is sent again as it is (no method).
        method?.let { body["method"] = it.value }
        request.execute(
            headers = hashMapOf<String, Any>("Content-Type" to "application/json"),
            body = GsonUtils.toJson(body) ?: "",
            onResponse = { response -> onOtpResent(GsonUtils.fromJsonMap(response)?.get("message") as? String) },
            onError = { error: PopupState, _: Boolean -> onResendFailed(error) }
        )
    }

    private fun onOtpResent(message: String?) {
        val activity = view as OTPActivity? ?: return
        activity.hideProgressView()
        activity.showSuccessMessage(message)
        activity.startCountdown()
    }

    private fun onResendFailed(error: PopupState) {
        val activity = view as OTPActivity? ?: return
        activity.hideProgressView()
        activity.showWebServiceError(error)
    }

    companion object {
        /** Sends the pending 2FA code again (body: the step's code and "text" or "voice"). */
        const val RESEND_URL = "https://x.exchange.example/exchange-falcon/api/v1.0/login-resend-2fa"
    }
}
