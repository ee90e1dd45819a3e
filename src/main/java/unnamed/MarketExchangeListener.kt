package unnamed

import android.view.View
import com.taldaria.wazirx.models.MarketExchange

/** Receives the clicks on a spot market row. */
interface MarketExchangeListener {
    fun onSpotExchangeClicked(exchange: MarketExchange)

    /** A long press on the row [view]; [showDetails] is the row's details flag. */
    fun onExchangeLongClicked(view: View, exchange: MarketExchange, showDetails: Boolean)
}
