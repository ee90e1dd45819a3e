package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.addressVerification.WithdrawalAddressVerificationPopupActivity

/**
 * Buttons of the withdrawal address verification popup: [kind] 0 (back) closes it cancelled, 1
 * (next) closes it with RESULT_OK and whether the user asked to skip it next time
 * ("param_skip_popup", read by OpenWithdrawalHandler).
 */
class WithdrawalPopupClickListener(
    private val activity: WithdrawalAddressVerificationPopupActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.setResult(Activity.RESULT_CANCELED)
            else -> activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("param_skip_popup", activity.binding.skipLandingCheckBox.isChecked)
            )
        }
        activity.finish()
    }
}
