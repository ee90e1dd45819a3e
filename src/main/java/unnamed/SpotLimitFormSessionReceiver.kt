package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit

/**
 * Broadcast receiver of the spot limit-order form: login and app-lock changes restart its price updates.
 */
class SpotLimitFormSessionReceiver(@JvmField val target: TradeBuySellFormLimit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (CommonUtils2.getIntentAction(context, intent) == null) return
        val action = intent!!.action ?: return
        val receiver = target
        when (action) {
            "user_logged_in" -> receiver.observeCurrencyPrices()
            "user_lock_state_updated" -> receiver.observeCurrencyPrices()
        }
    }
}
