package unnamed

import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenDepositAction

/**
 * The action button of a wallet row in a funds list: opens the deposit screen of [wallet]'s
 * currency when the button reads "deposit", else runs the click action configured for the
 * currency (whose title the button shows).
 */
class WalletRowActionListener(private val holder: BaseViewHolder, private val wallet: Wallet) : WalletBalanceListener {
    override fun onButtonClick(isDeposit: Boolean) {
        val context = holder.itemView.context
        if (isDeposit) {
            OpenDepositAction(wallet.currencyConfig).trigger(context)
        } else {
            wallet.currencyConfig.walletClickAction?.trigger(context)
        }
    }
}
