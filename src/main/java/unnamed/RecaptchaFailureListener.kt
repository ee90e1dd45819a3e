package unnamed

import com.google.android.gms.tasks.OnFailureListener
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity

/** The reCAPTCHA token for a third-party login failed: the login stops with a captcha error, reported to analytics. */
class RecaptchaFailureListener(private val activity: OnBoardActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        activity.showValidationError(activity.getString(com.taldaria.wazirx.R.string.error_failed_captcha_validation))
        MixpanelTracker.reportRecaptchaError(e.message)
    }
}
