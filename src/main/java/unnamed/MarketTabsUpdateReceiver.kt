/*
 * Refreshes the spot market tabs when one of three broadcast actions arrives. Each matching action
 * reaches SpotMarketTabsFragment.refreshTabs(false) through the target fragment's presenter and
 * that presenter's view. If either the presenter or the view is null, nothing happens, so
 * broadcasts that arrive after the view has detached are dropped.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver of the market tabs: market and rate updates refresh the tabs.
 */
class MarketTabsUpdateReceiver(@JvmField val target: SpotMarketTabsFragment) : BroadcastReceiver() {

    /**
     * The three checks are separate ifs, but an intent carries only one action, so at most one
     * refresh runs per broadcast. Only the first check also goes through
     * CommonUtils2.getIntentAction.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val receiver = target
        // All three actions refresh the tabs the same way, through the presenter's view
        // cast back to SpotMarketTabsFragment.
        if (CommonUtils2.getIntentAction(context, intent) != null && intent!!.action == "Market_Exchange_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                // The view is fetched from the presenter at the moment of the broadcast, so the
                // refresh goes to the view that is currently attached.
                val view = presenter.getView() as PresenterView?
                if (view != null) {
                    (view as SpotMarketTabsFragment).refreshTabs(false)
                }
            }
        }

        if (intent!!.action != null && intent.action == "Market_ST_Exchange_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                val view = presenter.getView() as PresenterView?
                if (view != null) {
                    (view as SpotMarketTabsFragment).refreshTabs(false)
                }
            }
        }

        if (intent.action != null && intent.action == "Market_Exchange_Rate_Updated") {
            val presenter = receiver.presenter
            if (presenter != null) {
                val view = presenter.getView() as PresenterView?
                if (view != null) {
                    (view as SpotMarketTabsFragment).refreshTabs(false)
                }
            }
        }
    }
}
