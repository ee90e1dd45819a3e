package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.views.exchange.futures.activation.FuturesActivationActivity

/**
 * Futures activation finished (the user's futures wallets came back): the activation is broadcast
 * and the activation screen closes with RESULT_OK.
 */
class FuturesActivationDoneCallback(private val target: FuturesActivationActivity) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val activity = target
        arg as List<*>?
        val intent = Intent("Futures_Activation_Completed")
        // The broadcast is sent before finishing, so listeners hear about activation even
        // though the activity is closing. -1 is Activity.RESULT_OK.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        return Unit
    }
}
