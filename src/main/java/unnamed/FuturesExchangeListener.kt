package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesExchange

/**
 * Listener of futures rows (one interface for several roles): a market list row's click
 * and long press, and an order row's last price on a futures markets update (WeakReceiver). Each implementer overrides
 * the members of its role.
 */
interface FuturesExchangeListener {
    fun onFuturesExchangeClicked(exchange: FuturesExchange) {}

    /** A long press on the row [view]; [showDetails] is the row's details flag. */
    fun onExchangeLongClicked(view: View, exchange: FuturesExchange, showDetails: Boolean) {}

    fun updateLastPrice() {}
}
