package unnamed

import android.view.View
import com.taldaria.wazirx.models.MarketExchange

/** Tap on a spot market row: the row's listener opens the market. */
class SpotExchangeRowClickListener(
    private val exchange: MarketExchange?,
    private val holder: ExchangeViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (exchange != null) {
            holder.listener?.onSpotExchangeClicked(exchange)
        }
    }
}
