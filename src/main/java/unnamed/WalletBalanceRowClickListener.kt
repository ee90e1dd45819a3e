package unnamed

import android.view.View
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Wallet

/**
 * Wallet balance row: runs the currency's configured wallet action, else tells the row's wallet
 * listener.
 */
class WalletBalanceRowClickListener(
    @JvmField val config: CurrencyConfig,
    @JvmField val holder: CurrencyBalanceViewHolder,
    @JvmField val walletItem: Wallet
) : View.OnClickListener {
    override fun onClick(v: View) {
        val walletClickAction = config.walletClickAction
        // A configured wallet action takes precedence; the wallet listener is told only
        // when none is set.
        if (walletClickAction != null) {
            walletClickAction.trigger(holder.itemView.context, null)
        } else {
            holder.listener?.onWalletUpdated(walletItem)
        }
    }
}
