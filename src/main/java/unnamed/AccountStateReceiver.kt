package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit

/**
 * Receives "user_logged_in" and "user_lock_state_updated" for the limit form: the balance shown
 * depends on the session, so the margin wallet is loaded again and the button restyled.
 */
class AccountStateReceiver(private val form: FuturesTradeBuySellFormLimit, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        form.loadMarginWallet()
        form.updateFormButton()
    }
}
