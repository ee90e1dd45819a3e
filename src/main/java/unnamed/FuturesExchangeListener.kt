package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesExchange

/** Listener of a market list's futures rows: a click on a row, a long press on it. */
interface FuturesExchangeListener {
    fun onFuturesExchangeClicked(exchange: FuturesExchange)

    /** A long press on the row [view]; [showDetails] is the row's details flag. */
    fun onExchangeLongClicked(view: View, exchange: FuturesExchange, showDetails: Boolean)
}
