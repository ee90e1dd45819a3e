package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver of the fund transfer sheet: a wallets update reloads the selected wallet.
 */
class FundTransferBalanceReceiver(@JvmField val target: FundTransferView) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val action = intent.action ?: return
        val receiver = target
        // The first clause never changes the result, so only "Wallets_Updated" reloads the
        // selected wallet.
        if (action != "Futures_Open_Positions_Updated" && action == "Wallets_Updated") {
            receiver.refreshSelectedWallet()
        }
    }
}
