package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit

/**
 * The limit form's listener on its take profit / stop loss view. The view reports, in order, a tap
 * on the empty field (onReady), on the info icon (onError), on the filled field (onComplete) and
 * on delete (onCancel). Taps on the field or info ask the trade screen for the TP/SL sheet; delete
 * clears both values on the order and the form.
 */
class LimitTpSlCallbacks(private val form: FuturesTradeBuySellFormLimit) : Callbacks {

    private fun requestTpSl() {
        val holder = form.listener as? FuturesFormOwner ?: return
        val parentListener = holder.target.listener ?: return
        (parentListener as FuturesTradeListenerImpl).onTpSlRequested()
    }

    override fun onReady() = requestTpSl()

    override fun onError() = requestTpSl()

    override fun onComplete() = requestTpSl()

    override fun onCancel() {
        form.order?.takeProfit = null
        form.order?.stopLoss = null
        form.tradeValues.takeProfit = null
        form.tradeValues.stopLoss = null
        form.validateOrder(true, true)
        form.binding.tpSlContainer.updateValueDisplay(form.tradeValues)
    }
}
