package unnamed

import android.content.DialogInterface
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity

/** The "withdrawal initiated" message was dismissed: the withdrawal screen closes. */
class WithdrawalSuccessCallback(private val activity: WithdrawalActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
