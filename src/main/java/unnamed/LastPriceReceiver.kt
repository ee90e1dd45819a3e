package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * "Futures_Exchanges_Updated" redraws a futures order card's last price. The card is held weakly,
 * so a registered receiver does not keep a recycled card alive; once it is gone, broadcasts are
 * ignored.
 */
class LastPriceReceiver(holder: FuturesOrderViewHolder) : BroadcastReceiver() {
    private val holder = WeakReference(holder)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "Futures_Exchanges_Updated") {
            holder.get()?.updateLastPrice()
        }
    }
}
