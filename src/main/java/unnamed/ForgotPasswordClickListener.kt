/*
 * Handles one of several click targets on a forgot-password screen, chosen by a fixed position
 * code. Code 0 finishes the activity, 1 validates the email and submits it with a reCAPTCHA token,
 * 2 only hides the soft keyboard, and any other code opens customer support.
 */
package unnamed

import android.view.View
import com.google.android.recaptcha.RecaptchaAction
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity

class ForgotPasswordClickListener(
    private val activity: ForgotPasswordActivity,
    private val position: Int
) : View.OnClickListener {
    companion object {
        private const val CLICK_FORGOT_PASSWORD = 0
        private const val CLICK_REQUEST_LINK = 1
        private const val CLICK_OPEN_TERMS = 2
    }

    override fun onClick(view: View?) {
        when (position) {
            CLICK_FORGOT_PASSWORD -> this.activity.finish()
            CLICK_REQUEST_LINK -> {
                // Read before validation and captured, so the asynchronous success callback
                // submits this exact text.
                val email = activity.binding.emailInput.getText().toString()
                val validation = activity.binding.emailInput.validate()
                // A null or invalid validation result ends the click without hiding the keyboard
                // or starting reCAPTCHA.
                if (validation != null && validation.isValid) {
                    this.activity.hideSoftKeyboard()
                    // Submission waits for a token from a successful task. If the chain yields
                    // null, as when no client is set, the elvis branch shows a captcha error and
                    // reports it instead.
                    RecaptchaHolder.client
                        ?.executeTask(RecaptchaAction.custom("ForgotPassword"))
                        ?.addOnSuccessListener { token -> activity.submitEmail(email, token) }
                        ?.addOnFailureListener { activity.showForgotPasswordFailure() }
                        ?: activity.run {
                            showValidationError(getString(R.string.error_failed_captcha_validation))

                            MixpanelTracker.reportRecaptchaError("Recaptcha client not initialised")
                        }
                }
            }

            CLICK_OPEN_TERMS -> this.activity.hideSoftKeyboard()
            else -> OpenCustomerSupportAction(null, null).trigger(this.activity, null)
        }
    }
}
