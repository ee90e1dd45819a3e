/*
 * Click handler for a FundTransferView, with its behaviour chosen by actionType. A value of 0
 * closes the panel. A value of 1 swaps the source and destination wallet types and looks up the
 * wallets they share. Any other value closes the panel and opens the deposit flow for the selected
 * currency.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenDepositAction

internal class WalletActionClickListener
internal constructor(private val panel: FundTransferView, private val actionType: Int) : View.OnClickListener  {

    @Override
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                panel.hideKeyboard(panel.context)
                val l = panel.listener
                l?.closeClicked()
            }
            1 -> {
                // The source type is saved first, because setFromWalletType overwrites it before
                // the swap is done.
                val fromWalletType = panel.getFromWalletType()
                panel.setFromWalletType(panel.getToWalletType())
                panel.setToWalletType(fromWalletType)
                val walletAmount = panel.selectedCurrencyWallet
                // Common wallets are looked up only when a currency wallet is selected, and the
                // result goes to a FuturesTransferCallback built with 2.
                if (walletAmount != null) {
                    // The selected wallet must carry a currencyConfig here, because a null one
                    // throws before the lookup.
                    walletAmount.currencyConfig!!.currencyType
                    FundTransferView.findCommonWallets(panel.getFromWalletType(), panel.getToWalletType(), FuturesTransferCallback(panel, 2))
                }
            }
            2 -> {
                val amount = panel.selectedCurrencyWallet
                if (amount != null) {
                    val currencyConfig = amount.currencyConfig
                    // Nothing happens, not even closing, unless the selected wallet has a
                    // currencyConfig. The keyboard is hidden and the panel closed before the
                    // deposit action is triggered.
                    if (currencyConfig != null) {
                        panel.hideKeyboard(panel.context)
                        val list = panel.listener
                        list?.closeClicked()
                        OpenDepositAction(currencyConfig).trigger(panel.context, null)
                    }
                }
            }
            else -> {
                // Any other actionType behaves the same as 2.
                val item = panel.selectedCurrencyWallet
                if (item != null) {
                    val currencyConfig = item.currencyConfig
                    if (currencyConfig != null) {
                        panel.hideKeyboard(panel.context)
                        val presenterCb = panel.listener
                        presenterCb?.closeClicked()
                        OpenDepositAction(currencyConfig).trigger(panel.context, null)
                    }
                }
            }
        }
    }

}
