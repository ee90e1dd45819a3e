/*
 * Shows the spot funds list again from the wallets assistant's current spotWallets when a market,
 * wallet or rate update broadcast arrives. Each of the three actions makes the same displayWallets
 * call, with refresh false and no error, and nothing happens while the fragment has no presenter.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver of the spot funds list: market, rate and wallet updates show the wallets again.
 */
class SpotWalletsReceiver(@JvmField val target: SpotWalletsListFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val receiver = target
        // Only the market update is gated on CommonUtils2.getIntentAction returning non-null; the
        // other two actions are matched on the intent directly.
        if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Market_Exchange_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                presenter.displayWallets(false, ServiceLocator.getRepository().getWalletsAssistant().spotWallets, null)
            }
        }

        if (intent!!.action != null && intent.action == "Wallets_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                presenter.displayWallets(false, ServiceLocator.getRepository().getWalletsAssistant().spotWallets, null)
            }
        }

        if (intent.action != null && intent.action == "Market_Exchange_Rate_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                presenter.displayWallets(false, ServiceLocator.getRepository().getWalletsAssistant().spotWallets, null)
            }
        }
    }
}
