package unnamed

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook

/** View binding of layout view_trade_terminal: the buy/sell form beside the order book; the root is also the terminal layout. */
class TradeTerminalBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val buySellForm: TradeBuySellForm,
    @JvmField val terminalLayout: LinearLayout,
    @JvmField val orderBookView: TradeOrderBook
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The order book list beside the form. */
    val itemListView: TradeOrderBook get() = orderBookView
}
