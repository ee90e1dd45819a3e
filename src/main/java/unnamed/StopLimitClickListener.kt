package unnamed

import android.view.View
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit

/**
 * Taps on the spot stop-limit form, told apart by [kind]: 0 the balance (add funds of the currency
 * the side spends), 1 its info icon (add INR through UPI), 2 the buy/sell button, 3 the fee (the
 * fee details of the side). They go to the buy/sell form that hosts the stop-limit form, the same
 * way the limit form's taps do.
 */
class StopLimitClickListener(private val form: TradeBuySellFormStopLimit, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val host = (form.listener as? TradeFormHolder)?.form ?: return
        val formListener = TradeBuySellFormListener(host)
        val side = form.order?.transactionType
        val config = form.exchange?.config
        // Each side spends one currency: the base one when selling, the quote one when buying.
        val spentCurrency = when (side) {
            OrderTransactionType.SELL -> config?.baseCurrency?.currencyType
            OrderTransactionType.BUY -> config?.quoteCurrency?.currencyType
            else -> null
        }
        when (kind) {
            0 -> formListener.addCurrencyClicked(spentCurrency)
            1 -> formListener.addCurrencyViaUpiClicked(spentCurrency)
            2 -> formListener.formCTAClicked(side)
            else -> formListener.feeInfoClicked(
                when (side) {
                    OrderTransactionType.SELL -> config?.askTdsInfo
                    OrderTransactionType.BUY -> config?.bidTdsInfo
                    else -> null
                },
            )
        }
    }
}
