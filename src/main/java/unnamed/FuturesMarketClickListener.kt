package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesExchange

/** A tap on a futures market row: the row's listener opens that market (nothing without one). */
class FuturesMarketClickListener(
    private val holder: MarketExchangeViewHolder,
    private val exchange: FuturesExchange?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val market = exchange ?: return
        holder.listener?.onFuturesExchangeClicked(market)
    }
}
