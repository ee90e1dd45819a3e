package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.addressVerification.WithdrawalAddressVerificationPopupActivity

/**
 * Acknowledgement box of the withdrawal verification screen: the next button, disabled at start,
 * is enabled only while the box is checked.
 */
class WithdrawalVerificationCheckListener(private val activity: WithdrawalAddressVerificationPopupActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.binding.nextButton.isEnabled = isChecked
        activity.binding.nextButton.alpha = if (isChecked) 1.0f else 0.5f
    }
}
