package unnamed

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.views.login.OTPActivity

/**
 * The answer to the 2FA code the user entered on the OTP screen (OtpClickListener, verify button).
 * Success and failure both come here: an ApiError (or PopupState) is shown on the screen, which stays
 * open for another try; a response body ends the screen with RESULT_OK and the body in
 * BaseActivity.EXTRA_TWO_FA_RESPONSE, and the screen that asked for the code finishes the login
 * (twoFACompleted).
 */
class TwoFaVerifyCallback(@JvmField val presenter: Presenter) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val activity = presenter.view as OTPActivity? ?: return
        activity.hideProgressView()
        when (result) {
            is ApiError -> activity.showWebServiceError(result)
            is PopupState -> activity.showWebServiceError(result)
            else -> {
                activity.setResult(Activity.RESULT_OK,
                        Intent().putExtra(BaseActivity.EXTRA_TWO_FA_RESPONSE, result as String?))
                activity.finish()
            }
        }
    }
}
