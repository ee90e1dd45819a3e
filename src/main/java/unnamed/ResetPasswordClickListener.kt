package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity

/**
 * Clicks of the new-password screen of the password reset: 0 update (both fields must pass their checks and match,
 * then the presenter sends the new password), 1 back.
 */
class ResetPasswordClickListener(
    private val activity: ConfirmPasswordResetActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val binding = activity.binding
                // Both fields are checked before either result is looked at, so both show their errors.
                val newResult = binding.newPasswordInput.validate()
                val confirmResult = binding.confirmPasswordInput.validate()
                if (newResult == null || !newResult.isValid || confirmResult == null || !confirmResult.isValid) {
                    return
                }
                val password = binding.newPasswordInput.getText() ?: return
                if (password != binding.confirmPasswordInput.getText()) {
                    activity.showValidationError(activity.getString(R.string.field_reset_password_mismatch))
                    return
                }
                activity.hideSoftKeyboard()
                (activity.presenter as ConfirmPasswordResetPresenter?)?.resetPassword(password)
            }
            else -> activity.onBackPressed()
        }
    }
}
