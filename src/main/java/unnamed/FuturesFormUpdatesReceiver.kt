/*
 * Each action string maps to one refresh of the form; an action not listed here falls through the
 * when and leaves the form as it is.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm

/**
 * Broadcast receiver of the futures order form: profile, login and activation changes update its button; wallet and market updates reload its margin wallet and market.
 */
class FuturesFormUpdatesReceiver(@JvmField val target: FuturesTradeBuySellForm) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val action = intent.action ?: return
        val receiver = target
        when (action) {
            "user_profile_updated", "user_logged_in", "user_logged_out" -> {
                receiver.updateFormCtaState()
            }

            "Wallets_Updated" -> {
                receiver.binding.marketForm.refreshMarginWallet()
                receiver.binding.limitForm.loadMarginWallet()
            }

            "Market_Exchange_Updated" -> {
                val exchange = receiver.exchange
                // The market is looked up again by the current exchange's base and quote currency
                // and handed to the same callback a refresh uses; a null lookup leaves the form's
                // exchange unchanged, and with no exchange set nothing is looked up.
                exchange?.let { FuturesFormExchangeCallback(receiver).invoke(ServiceLocator.getRepository().findFuturesExchangeByBase(it.baseCurrency, it.quoteCurrency)) }
            }

            "Futures_Activation_Completed" -> {
                receiver.updateFormCtaState()
            }
        }
    }
}
