package unnamed

import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

/**
 * Receives a market exchange loaded for a spot order form ([target] is a [BuyNSellForm]). [kind]:
 * 0 the form opened: the exchange is kept and the fields are redrawn; 1 and 2 the user switched to
 * sell or buy: the price becomes the market price of that side (a buy takes the exchange's sell
 * price, a sell its buy price). A null exchange changes nothing.
 */
class ExchangeCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val exchange = result as MarketExchange? ?: return
        val form = target as? BuyNSellForm ?: return
        form.exchange = exchange
        if (kind == 0) {
            form.refreshFields(true, false)
            return
        }
        val isBuying = form.order.transactionType == OrderTransactionType.BUY
        BuyNSellForm.applyPrice(form, if (isBuying) exchange.sell else exchange.buy)
    }
}
