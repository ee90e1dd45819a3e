/*
 * Registered by FuturesOpenPositionsFragment in onCreateView for three local broadcast actions and
 * unregistered in onDestroyView. Each action either reloads positions through the session's
 * positions assistant into the fragment's presenter, or copies one stored setting into the
 * fragment's adapter and redraws it.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver of the futures open-positions list: a positions update loads the store's
 * positions into its presenter; the display-amount and PnL-quote settings redraw the list.
 */
class FuturesPositionsReceiver(@JvmField val target: FuturesOpenPositionsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        // An intent without an action is ignored, like a null intent.
        val action = intent.action ?: return
        val receiver = target
        when (action) {
            "Futures_Open_Positions_Updated" -> {
                val presenter = receiver.presenter
                if (presenter != null) {
                    // With force false, the assistant can answer from its cached positions instead
                    // of calling the server.
                    ServiceLocator.getRepository().getFuturesPositionsAssistant().fetchPositions(OpenPositionsCallback(presenter, 1), false)
                }
            }

            "Futures_Open_Positions_Display_Amount_Updated" -> {
                val adapter1 = receiver.positionsAdapter
                if (adapter1 != null) {
                    adapter1.showPnl = AppPreferenceStore.getPositionsDisplayAmount()
                    // The flag changes every row, so the whole list is redrawn.
                    adapter1.notifyDataSetChanged()
                }
            }

            "Futures_Open_Positions_Pnl_Quote_Updated" -> {
                val adapter = receiver.positionsAdapter
                if (adapter != null) {
                    adapter.showLeverage = AppPreferenceStore.getPositionsPnlQuote()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
