/*
 * Handles the call-to-action tap on the futures activation success view. Action 0 opens a
 * spot-to-futures wallet transfer in inr, and any other id opens an inr deposit.
 */
package unnamed

import android.view.View

import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenDepositAction
import com.taldaria.wazirx.models.action.OpenWalletFundTransferAction

public class CtaClickListener(
    @JvmField public val host: FuturesActivationSuccessView,
    @JvmField public val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                OpenWalletFundTransferAction(Wallet.WalletType.SPOT, Wallet.WalletType.FUTURES, "inr")
                    .trigger(host.context, null)
                host.successCallback?.onCtaClicked()
            }
            else -> {
                val currency: CurrencyConfig? = Dependencies.get().dynamicConfig.getCurrency("inr")
                // If the dynamic config has no inr currency, nothing is opened, but the callback
                // below still fires.
                if (currency != null) {
                    OpenDepositAction(currency).trigger(host.context, null)
                }
                // A null successCallback is simply skipped.
                host.successCallback?.onCtaClicked()
            }
        }
    }
}
