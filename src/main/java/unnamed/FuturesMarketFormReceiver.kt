package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket

/**
 * Broadcast receiver of the futures market-order form: login and app-lock changes reload its margin wallet.
 */
class FuturesMarketFormReceiver(@JvmField val target: FuturesTradeBuySellFormMarket) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val receiver = target
        if (CommonUtils2.getIntentAction(context, intent) == null) return
        val action = intent!!.action ?: return
        when (action) {
            "user_logged_in" -> receiver.refreshMarginWallet()
            "user_lock_state_updated" -> receiver.refreshMarginWallet()
        }
    }
}
