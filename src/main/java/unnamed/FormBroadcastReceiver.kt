package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

/**
 * Broadcasts of the spot order form; [kind]: 0 "Market_Exchange_Updated" reloads the form's market
 * (and with it the fields), 1 "Wallets_Updated" reads the wallet balances again.
 */
class FormBroadcastReceiver(private val form: BuyNSellForm, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (kind == 0) {
            ServiceLocator.getInstance().withMarketExchanges(form.order.spotExchangeInfo.exchange, ExchangeCallback(form, 0))
        } else {
            form.observeMarketPrices()
        }
    }
}
