/*
 * Starts the futures market filter screen through the listener's result launcher, so the result
 * reaches that launcher's callback, and adds the current exchange when it is known.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity

/** The market chip in the futures trade-history header: opens the market filter screen. */
class TradeHistoryFilterClickListener(private val adapter: FuturesTradeHistoryAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
                // Without a listener the tap does nothing.
                val act = adapter.listener ?: return
                val intent = Intent(act.requireContext(), FuturesMarketFilterActivity::class.java)
                val exchangeType =
                    act.presenter?.exchangeInfo?.exchange
                // The extra is left out when the presenter, the exchange info or the exchange is
                // null.
                if (exchangeType != null) {
                    intent.putExtra("extra_exchange_type", exchangeType)
                }
                act.resultLauncher.launch(intent)
    }
}
