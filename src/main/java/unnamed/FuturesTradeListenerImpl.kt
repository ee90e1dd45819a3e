package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal

/** The terminal's listener on its buy/sell form: passes the form's requests on to the terminal's listener. */
class FuturesTradeListenerImpl(@JvmField val parent: FuturesTradeTerminal) : FuturesTradeBuySellFormListener {
    fun onTpSlRequested() {
        parent.listener?.onTpSlRequested()
    }

    fun createOrder(order: FuturesOrder) {
        parent.listener?.createOrder(order)
    }

    fun createCrossMarginOrder() {
        parent.listener?.createCrossMarginOrder()
    }
}
