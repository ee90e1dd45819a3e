package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.futures.MyFuturesTrade

/**
 * A tap on a row of the futures trade history (kind 0, the only one) opens the trade's contract,
 * as the order cards do.
 */
class TradeItemClickListener(
    @JvmField val kind: Int,
    @JvmField val holder: FuturesTradeViewHolder,
    @JvmField val trade: MyFuturesTrade
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OpenFuturesContractAction(trade.exchangeConfig.exchange).trigger(holder.itemView.context, null)
    }
}
