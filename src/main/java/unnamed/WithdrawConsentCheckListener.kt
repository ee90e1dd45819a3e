package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity

/** The network's withdrawal consent box: Next is usable (and fully opaque) only while it is ticked. */
class WithdrawConsentCheckListener(private val activity: WithdrawalActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.binding.actionNext.alpha = if (isChecked) 1f else 0.4f
        activity.binding.actionNext.isEnabled = isChecked
    }
}
