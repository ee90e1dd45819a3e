package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit

/**
 * Click handler of the limit form's views; the kind says which view:
 * 0 balance and 4 balance label (INR transfer, or unlock), 1 the buy/sell button (order
 * confirmation), 2 the fee value (fee details of the order), 3 the liquidation price info (risk
 * alert). Without an exchange (or order, for 1 and 2) nothing happens.
 */
class FormLimitClickListener(private val form: FuturesTradeBuySellFormLimit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 4 -> {
                val config = form.exchange?.config ?: return
                showInrTransferOrUnlock(form.context, config)
            }
            1 -> {
                if (form.order == null) return
                FuturesTradeBuySellFormLimit.showOrderConfirmation(form, true)
            }
            2 -> {
                val order = form.order ?: return
                val owner = (form.listener as? FuturesFormOwner)?.target
                (owner?.listener as? FuturesTradeListenerImpl)?.createOrder(order)
            }
            else -> {
                val config = form.exchange?.config ?: return
                showRiskAlertDialog(form.context, config)
            }
        }
    }
}
