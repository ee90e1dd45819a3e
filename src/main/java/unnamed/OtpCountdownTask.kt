package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.OTPActivity
import java.util.concurrent.ScheduledExecutorService

/**
 * One tick (each second) of the OTP screen's resend countdown: the remaining seconds are shown in
 * the resend text; at zero the text offers the resend, the resend button is enabled and the
 * ticking stops.
 */
class OtpCountdownTask(
    private val activity: OTPActivity,
    private val executor: ScheduledExecutorService
) : Runnable {

    override fun run() {
        // At zero, the resend text is shown, the ticking executor is stopped and the countdown is
        // cancelled, so no later tick arrives.
        if (activity.secondsLeft == 0) {
            val text = activity.getString(R.string.resend_otp)
            // The text is applied on the UI thread.
            activity.runOnUiThread { activity.binding.resendText.text = text }
            activity.runOnUiThread {
            activity.binding.resendText.setTextColor(
                activity.binding.resendText.context?.let {
                    ThemeUtils.resolveColor(
                        it.theme,
                        ServiceLocator.getInstance().themeStyle,
                        intArrayOf(R.attr.brand_text_primary),
                        0,
                        0
                    )
                } ?: 0
            )
            }
            executor.shutdown()
            // cancel(true) may interrupt the tick that is running now.
            activity.countdownFuture?.cancel(true)
            activity.runOnUiThread { activity.binding.resendButton.isEnabled = true }
        } else {
            activity.runOnUiThread {
            activity.binding.resendText.setTextColor(
                activity.binding.resendText.context?.let {
                    ThemeUtils.resolveColor(
                        it.theme,
                        ServiceLocator.getInstance().themeStyle,
                        intArrayOf(R.attr.main_text_secondary),
                        0,
                        0
                    )
                } ?: 0
            )
            }
            val text = String.format(activity.getString(R.string.resend_otp_in_seconds), activity.secondsLeft)
            activity.runOnUiThread { activity.binding.resendText.text = text }
        }
        // This also runs at zero, which leaves secondsLeft at -1 after the final tick.
        activity.secondsLeft--
    }
}
