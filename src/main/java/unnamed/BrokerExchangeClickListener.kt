package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.action.OpenBrokerExchangeAction

/** A quick-buy market row: opens the broker (quick buy/sell) screen of its market. */
class BrokerExchangeClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val brokerExchange: BrokerExchange
) : View.OnClickListener {

    override fun onClick(view: View) {
        val marketCode = brokerExchange.config.exchange
        OpenBrokerExchangeAction(marketCode).trigger(holder.itemView.context, null)
    }
}
