package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.EmailOTPActivity
import java.util.concurrent.ScheduledExecutorService

/**
 * One tick (each second) of the email OTP screen's resend countdown, as the OTP screen's own (DispatchRunnable5
 * kind 8): the remaining seconds are shown in the resend text; at zero the text offers the resend, the resend
 * button is enabled and the ticking stops.
 */
class EmailOtpCountdownTask(
    private val activity: EmailOTPActivity,
    private val executor: ScheduledExecutorService
) : Runnable {

    override fun run() {
        if (activity.secondsLeft == 0) {
            val text = activity.getString(R.string.resend_otp)
            activity.runOnUiThread {
                activity.binding.resendText.text = text
                activity.binding.resendText.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.brand_text_primary))
                activity.binding.resendButton.isEnabled = true
            }
            executor.shutdown()
            activity.countdownFuture?.cancel(true)
        } else {
            val text = String.format(activity.getString(R.string.resend_otp_in_seconds), activity.secondsLeft)
            activity.runOnUiThread {
                activity.binding.resendText.text = text
                activity.binding.resendText.setTextColor(BackgroundStyler.resolveThemeColor(activity, R.attr.main_text_secondary))
            }
        }
        activity.secondsLeft--
    }
}
