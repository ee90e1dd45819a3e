package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.models.Auth

/**
 * Broadcast receiver of the market data store: login and logout re-read the saved auth.
 */
class SessionAuthReceiver(@JvmField val target: MarketDataStore) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val receiver = target
        if (CommonUtils2.getIntentAction(context, intent) == null) return
        val action = intent!!.action ?: return
        when (action) {
            "user_logged_in" -> receiver.auth = Auth.lastSavedAuth()
            "user_logged_out" -> receiver.auth = Auth.lastSavedAuth()
        }
    }
}
