package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit

/**
 * A receiver told apart by [kind]: 20 the spot stop-limit form, on log-in or a lock state change
 * (the balances it shows depend on the session, so the wallets are observed again and the labels
 * redrawn).
 */
class MarketUpdateReceiver(@JvmField val target: Any?, @JvmField val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (kind == 20) {
            val form = target as TradeBuySellFormStopLimit
            form.observeCurrencies()
            form.updateSideLabels()
        }
    }
}
