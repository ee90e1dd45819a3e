/*
 * Handles taps in the futures balance view, choosing what to do from the integer code given at
 * construction. Code 0 closes the dialog held by the host's listener. Code 1 closes it and starts
 * a fund transfer. Any other code opens an in-app article.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.action.OpenWalletFundTransferAction

class BalanceInfoClickListener(val host: FuturesBalanceView, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // When the host has no listener, codes 0 and 1 do nothing at all.
                host.listener?.let {
                    (it.totalUsd.element as AppDialog?)?.dismiss()
                }
            }

            1 -> {
                host.listener?.let {
                    (it.totalUsd.element as AppDialog?)?.dismiss()
                    // The transfer goes from the spot wallet to the futures wallet, with "inr"
                    // passed as the currency argument.
                    OpenWalletFundTransferAction(Wallet.WalletType.SPOT, Wallet.WalletType.FUTURES, "inr")
                        .trigger(it.context, null)
                }
            }

            else -> {
                // This branch uses the host's own context, so unlike codes 0 and 1 it runs whether
                // or not a listener is set.
                OpenLinkAction(
                    "https://app.example/blog/introducing-crypto-usdt-futures/",
                    OpenLinkAction.OpenLinkTarget.IN_APP,
                    host.context.getString(R.string.balance_information_title)
                ).trigger(host.context, null)
            }
        }
    }
}
