package unnamed

import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity

/** Closes the withdrawal screen: its confirmation dialog (if shown) is dismissed first. */
class WithdrawalCloseRunnable(private val activity: WithdrawalActivity) : Runnable {
    override fun run() {
        activity.confirmationDialog?.dismiss()
        activity.finish()
    }
}
