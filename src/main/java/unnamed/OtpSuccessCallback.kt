package unnamed

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.views.login.EmailOTPActivity

/**
 * A successful e-mail OTP call (EmailOtpClickListener). Kind 0, the code was confirmed: the screen
 * ends with RESULT_OK and the response body in BaseActivity.EXTRA_EMAIL_OTP_RESPONSE (the screen
 * that asked gets it in emailOtpCompleted). Kind 1, a new code was sent: the server's message is
 * shown and the resend countdown starts again.
 */
class OtpSuccessCallback(@JvmField val presenter: EmailOtpPresenter, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val activity = presenter.view as EmailOTPActivity? ?: return
        activity.hideProgressView()
        val body = result as String?
        if (kind == 0) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(BaseActivity.EXTRA_EMAIL_OTP_RESPONSE, body))
            activity.finish()
        } else {
            val message = body?.let { GsonUtils.fromJsonMap(it) }?.get("message") as? String
            activity.showSuccessMessage(message)
            activity.binding.resendButton.isEnabled = false
            activity.startCountdown()
        }
    }
}
