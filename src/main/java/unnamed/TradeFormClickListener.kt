/*
 * Handles clicks on a stop-limit buy/sell trade form, with kind choosing the action: open a
 * wallet, warn about INR, place an order or request spot fee details. The last two walk a chain of
 * listener holders from the form up to the screen. They end the click quietly when the order or
 * any link is null.
 */
package unnamed

import android.view.View

import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.TradeExperience
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.models.action.PlaceSpotOrderAction
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment

class TradeFormClickListener(val form: TradeBuySellFormStopLimit, val kind: Int) :
		View.OnClickListener {
	override fun onClick(view: View?) {
		when (kind) {
			0 -> {
				// A buy opens the quote currency's wallet and any other type opens the base
				// currency's. Nothing opens when the exchange config or that currency is missing.
				val order: CurrencyConfig? =
						if (form.order?.transactionType == OrderTransactionType.BUY) {
							(form.exchange)?.config?.quoteCurrency
						} else {
							(form.exchange)?.config?.baseCurrency
						}
				
				order?.let {
					OpenWalletAction(it.currencyType).trigger(form.context, null)
				}
				view!!.onClickHandled()
			}
			1 -> {
				if (form.order?.transactionType == OrderTransactionType.BUY) {
					if (form.order?.spotExchangeInfo?.quoteCurrency?.currencyType == "inr") {
						InrWarning.show(form.context)
					}
				}
			}
			2 -> {
				val order = form.order ?: return
				val listener = (form.listener ?: return) as TradeFormHolder
				val buySellForm = listener.form
				// The loading state is shown before the order is placed, and TradeOrderListener
				// receives the outcome for that same form.
				buySellForm.showLoadingState()
				PlaceSpotOrderAction(order, TradeExperience.Advanced).trigger(buySellForm.context, TradeOrderListener(buySellForm))
			}
			else -> {
				val order = form.order ?: return
				val listener = (form.listener ?: return) as TradeFormHolder
				val formListener = (listener.form.listener ?: return) as BuySellFormListener
				// Fee details are requested only when the trade fragment's pending request handler
				// is set.
				val tradeListener = (formListener.owner.listener ?: return) as TypedHolder
				(tradeListener.target as TradeFragment).pendingRequestHandler?.let {
					(it.target as SpotExchangeActivity).requestSpotFeeDetails(order)
				}
			}
		}
	}
}
