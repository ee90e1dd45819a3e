/*
 * Handles trade socket messages for a trade history screen. It posts a first update to the UI
 * thread, parses the message's trades list, keeps the trades that match the holder's exchange, and
 * posts that list to the UI thread.
 */
package unnamed

import android.app.Activity
import com.taldaria.wazirx.models.Trade

class TradesSocketListener(@JvmField val presenterRef: PresenterHolder) : SocketMessageListener {

    override fun onMessage(message: String?) {
        // The presenter is read before and after parsing, so a view that is gone at either point
        // is skipped; each post also needs a live activity.
        val fragmentReference = presenterRef.presenter as TradesView?
        if (fragmentReference != null) {
            val headerFragment = fragmentReference as TradeHistoryFragment
            val fragmentActivity: Activity? = headerFragment.activity
            fragmentActivity?.runOnUiThread(TradeListUpdater(headerFragment, 2))
        }

        val tradesList = ArrayList<Trade>()

        // If parsing returns null or trades is not a list, an empty list is still posted.
        val jsonMap = GsonUtils.fromJsonMap(message.toString())
        if (jsonMap != null) {
            val trades = jsonMap.get("trades")
            if (trades is List<*>) {
                for (tradeJson in trades) {
                    @Suppress("UNCHECKED_CAST")
                    val trade = Trade.initWithSocketData(tradeJson as Map<String?, Any?>)
                    // Entries that fail to parse or belong to another exchange are dropped.
                    if ((trade != null) && (trade.exchange == presenterRef.exchange)) {
                        tradesList.add(trade)
                    }
                }
            }
        }

        val updatedReference = presenterRef.presenter as TradesView?
        if (updatedReference != null) {
            val headerFragment = updatedReference as TradeHistoryFragment
            val fragmentActivity: Activity? = headerFragment.activity
            fragmentActivity?.runOnUiThread(RunnableDispatcher(2, headerFragment, tradesList))
        }
    }
}
