/*
 * Builds and shows a bottom sheet for the take profit and stop loss prices of the order held by
 * the buy/sell form. show() collects the order, exchange and entry price. It fills both
 * FuturesTpSlField views through setUpField and gives each field a TpSlPriceStepper as its
 * listener. Done reads the fields with priceOf and passes the results to apply, which writes them
 * into the order and into the matching subform.
 */
package unnamed

import android.view.LayoutInflater
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import java.math.BigDecimal

/**
 * The take profit / stop loss sheet of the futures buy/sell form, opened by the trade screen when
 * the form's TP/SL view is tapped. Each price field has minus / plus steppers and percentage tabs
 * (price moves from the entry price: the order's limit price, else the mark price, with the
 * stop-loss tiers of the order's leverage). Done writes both prices (blank or zero: none) to the
 * order and the shown form, which validates them and shows them in its TP/SL view.
 */
class FuturesTpSlSheet(private val form: FuturesTradeBuySellForm) {

    fun show() {
        // Any missing input ends the call without a sheet: no order, no exchange, or (below) no
        // usable entry price.
        val order = form.order ?: return
        val exchange = form.exchange ?: return
        // A limit order uses its own price only when that price is positive. A limit price of 0,
        // or any non-limit order, falls back to the mark price, and a null mark price ends the
        // call.
        val entryPrice = (if (order.orderType == FuturesOrder.FuturesOrderType.LIMIT && order.price.signum() > 0) order.price else form.markPrice)
            ?: return
        val context = form.context
        val precision = exchange.config.pricePrecision
        // Every transaction type other than BUY is treated as a short.
        val side = if (order.transactionType == OrderTransactionType.BUY) PositionSide.LONG else PositionSide.SHORT
        val labels = buildChartLabels(side, order.leverage)

        val view = LayoutInflater.from(context).inflate(R.layout.sheet_futures_tp_sl, null)
        val takeProfitField = view.findViewById<FuturesTpSlField>(R.id.take_profit_field)
        val stopLossField = view.findViewById<FuturesTpSlField>(R.id.stop_loss_field)
        // Each field gets its own stepper. It is built from the shared entry price and precision
        // plus the PnL levels for that field's order subtype and the order's leverage.
        setUpField(takeProfitField, context.getString(R.string.take_profit_price), order.takeProfit, labels.takeProfitLabels,
            TpSlPriceStepper(takeProfitField, entryPrice, calculatePnlLevels2(FuturesOrder.FuturesOrderSubType.TAKE_PROFIT, side, order.leverage), precision),
            exchange.quoteCurrency, precision)
        setUpField(stopLossField, context.getString(R.string.stop_loss_price), order.stopLoss, labels.stopLossLabels,
            TpSlPriceStepper(stopLossField, entryPrice, calculatePnlLevels2(FuturesOrder.FuturesOrderSubType.STOP_LOSS, side, order.leverage), precision),
            exchange.quoteCurrency, precision)

        val builder = AppDialogBuilder(context, ServiceLocator.getInstance().dialogThemeResId)
        builder.type(DialogType.BOTTOM_SHEET)
        builder.title(context.getString(R.string.set_tp_sl))
        builder.setAnchorView(view)
        builder.addButton(
            context.getString(R.string.done),
            AppDialog.DialogButtonStyle.POSITIVE,
            AppDialog.DialogGravity.JUSTIFIED
        ) { dialog, _ ->
            dialog.dismiss()
            // The fields are read when Done is tapped, so whatever the steppers or the user left
            // in them is what gets saved.
            apply(order, priceOf(takeProfitField), priceOf(stopLossField))
        }
        builder.show()
    }

    private fun setUpField(
        field: FuturesTpSlField,
        title: String,
        price: BigDecimal?,
        tabs: List<PercentageTabItem>,
        stepper: TpSlPriceStepper,
        currency: String,
        precision: Int
    ) {
        field.title = title
        field.currencies = listOf(currency)
        field.setDecimalLimit(precision)
        field.setPercentageTabs(tabs)
        // A null price shows as an empty field; toPlainString shows a value such as 1E+3 as 1000
        // rather than in exponent form.
        field.setValue(price?.toPlainString() ?: "")
        field.listener = stepper
    }

    /**
     * Blank, unparsable, zero or negative text all give null, meaning no price: "25.5" gives 25.5,
     * while "0" and "" give null.
     */
    private fun priceOf(field: FuturesTpSlField): BigDecimal? =
        field.getValue().toBigDecimalOrNull()?.takeIf { it.signum() > 0 }

    private fun apply(order: FuturesOrder, takeProfit: BigDecimal?, stopLoss: BigDecimal?) {
        order.takeProfit = takeProfit
        order.stopLoss = stopLoss
        // The subform is picked by order type alone; every non-limit type goes to the market
        // subform.
        if (order.orderType == FuturesOrder.FuturesOrderType.LIMIT) {
            val limitForm = form.binding.limitForm
            limitForm.tradeValues.takeProfit = takeProfit
            limitForm.tradeValues.stopLoss = stopLoss
            // Validation runs after both values are stored, so it sees the new prices; the TP/SL
            // display is refreshed last.
            limitForm.validateOrder(true, true)
            limitForm.binding.tpSlContainer.updateValueDisplay(limitForm.tradeValues)
        } else {
            val marketForm = form.binding.marketForm
            marketForm.tradeValues.takeProfit = takeProfit
            marketForm.tradeValues.stopLoss = stopLoss
            marketForm.validateOrder(true, true)
            marketForm.binding.takeProfitStopLossView.updateValueDisplay(marketForm.tradeValues)
        }
    }
}
