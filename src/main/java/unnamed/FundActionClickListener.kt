package unnamed

import android.view.View
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenDepositAction
import com.taldaria.wazirx.models.action.OpenWalletFundTransferAction

/**
 * The button of the futures activation success sheet: kind 0 (the INR wallet holds a balance)
 * opens the spot-to-futures INR transfer, kind 1 opens the INR deposit. The sheet is closed
 * through its CTA callback first.
 */
class FundActionClickListener(
    private val successView: FuturesActivationSuccessView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = successView.context
        successView.successCallback?.onCtaClicked()
        when (kind) {
            0 -> OpenWalletFundTransferAction(Wallet.WalletType.SPOT, Wallet.WalletType.FUTURES, "inr").trigger(context, null)
            else -> ServiceLocator.getInstance().dynamicConfig.getCurrency("inr")?.let {
                OpenDepositAction(it).trigger(context, null)
            }
        }
    }
}
