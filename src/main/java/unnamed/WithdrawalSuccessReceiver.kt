/*
 * Both withdrawal actions take the same path, a reload of the fragment's transactions with false;
 * any other action does nothing.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment

/**
 * Broadcast receiver of a wallet's transactions: a successful INR or crypto withdrawal reloads them.
 */
class WithdrawalSuccessReceiver(@JvmField val target: WalletTransactionsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val receiver = target
        // The intent and its action must be non-null: a null either throws before any action is
        // compared.
        if (intent!!.action!! == "Inr_Withdrawal_Successful") {
            // The fragment's presenter must be a WalletTransactionsLoader, or this cast throws.
            val loader = receiver.presenter as WalletTransactionsLoader
            loader.loadTransactions(false)
        } else if (intent.action!! == "Crypto_Withdrawal_Successful") {
            val loader = receiver.presenter as WalletTransactionsLoader
            loader.loadTransactions(false)
        }
    }
}
