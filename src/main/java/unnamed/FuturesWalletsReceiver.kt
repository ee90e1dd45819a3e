/*
 * Reacts to broadcasts for the futures funds list held by [target]. Each action is checked in its
 * own if, one after another. Each branch reaches the list only through target's presenter or
 * walletsAdapter, and skips its work when that is null. Market, wallet and rate updates redraw the
 * rows from the stored futures wallets. Position updates re-read the positions into the adapter.
 * The two display settings are copied from AppPreferenceStore before the rows are rebuilt, and
 * activation completion refreshes the funds statuses.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver of the futures funds list: market, rate, wallet and position updates and the display settings redraw its rows.
 */
class FuturesWalletsReceiver(@JvmField val target: WalletsListFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val receiver = target
        // Market, wallet and rate broadcasts all take the same path: the futures wallets held by
        // the wallets assistant are shown again, with false as showItems' second argument. Nothing
        // happens when no wallets are held.
        if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Market_Exchange_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                val wallets = ServiceLocator.getRepository().getWalletsAssistant().futuresWallets
                if (wallets != null) {
                    presenter.showItems(wallets, false)
                }
            }
        }

        if (intent!!.action != null && intent.action == "Wallets_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                val wallets = ServiceLocator.getRepository().getWalletsAssistant().futuresWallets
                if (wallets != null) {
                    presenter.showItems(wallets, false)
                }
            }
        }

        if (intent.action != null && intent.action == "Market_Exchange_Rate_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                val wallets = ServiceLocator.getRepository().getWalletsAssistant().futuresWallets
                if (wallets != null) {
                    presenter.showItems(wallets, false)
                }
            }
        }

        if (intent.action != null && intent.action == "Futures_Open_Positions_Updated") {
            // Positions are re-read from the store (no forced request) and handed to the
            // wallets list, which rebuilds its rows.
            ServiceLocator.getRepository().getFuturesPositionsAssistant().fetchPositions({ positions -> receiver.walletsAdapter?.setPositions(positions ?: emptyList(), false) }, false)
        }

        if (intent.action != null && intent.action == "Futures_Open_Positions_Display_Amount_Updated") {
            val adapter = receiver.walletsAdapter
            if (adapter != null) {
                // The preference is read again on every such broadcast, so the adapter follows the
                // stored setting. rebuildItems then redraws the rows with it.
                adapter.showPnl = AppPreferenceStore.getPositionsDisplayAmount()
                adapter.rebuildItems()
            }
        }

        if (intent.action != null && intent.action == "Futures_Open_Positions_Pnl_Quote_Updated") {
            val adapter = receiver.walletsAdapter
            if (adapter != null) {
                adapter.hideBalances = AppPreferenceStore.getPositionsPnlQuote()
                adapter.rebuildItems()
            }
        }

        if (intent.action != null && intent.action == "Futures_Activation_Completed") {
            val presenter = receiver.presenter
            if (presenter != null) {
                presenter.showFundsStatuses()
            }
        }
    }
}
