package unnamed

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket

/**
 * The market form's listener on its take profit / stop loss view (the counterpart of
 * LimitTpSlCallbacks). The view reports a tap on the empty field (onReady), on the info icon
 * (onError), on the filled field (onComplete) and on delete (onCancel). A tap validates the order
 * (the filled field also checks the TP/SL values already set) and asks the trade screen for the
 * TP/SL sheet; delete clears both values on the order and the form.
 */
class MarketTpSlCallbacks(private val form: FuturesTradeBuySellFormMarket) : Callbacks {

    override fun onReady() = FuturesTradeBuySellFormMarket.showConfirmSheet(form, false)

    override fun onError() = FuturesTradeBuySellFormMarket.showConfirmSheet(form, false)

    override fun onComplete() = FuturesTradeBuySellFormMarket.showConfirmSheet(form, true)

    override fun onCancel() {
        form.order?.takeProfit = null
        form.order?.stopLoss = null
        form.tradeValues.takeProfit = null
        form.tradeValues.stopLoss = null
        form.validateOrder(true, true)
        form.binding.takeProfitStopLossView.updateValueDisplay(form.tradeValues)
    }
}
