/*
 * The adapter's listener fragment builds the filter intent from its own context, adds the exchange
 * type its presenter holds, and launches it with its activity launcher. A tap does nothing while
 * no listener is set.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity

/** The market chip in the futures past-orders header: opens the market filter screen. */
class PastOrdersFilterClickListener(private val adapter: FuturesPastOrdersAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
                val act = adapter.listener ?: return
                val intent = Intent(act.requireContext(), FuturesMarketFilterActivity::class.java)
                val exchangeType =
                    act.presenter?.exchangeInfo?.exchange
                // An unknown exchange leaves the extra out rather than putting a null.
                if (exchangeType != null) {
                    intent.putExtra("extra_exchange_type", exchangeType)
                }
                act.activityLauncher.launch(intent)
    }
}
