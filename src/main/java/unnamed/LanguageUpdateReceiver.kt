/*
 * Handles the language-change broadcast by launching LanguageUpdateBlock on a main-thread
 * coroutine scope, which rebuilds the settings list through refreshAdapter.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.settings.SettingsActivity

/**
 * Broadcast receiver of settings: a changed app language is applied.
 */
class LanguageUpdateReceiver(@JvmField val target: SettingsActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null from CommonUtils2.getIntentAction stops here; the action matched below is then
        // read from the intent itself.
        if (CommonUtils2.getIntentAction(context, intent) == null) return
        val action = intent!!.action ?: return
        when (action) {
            "current_language_udpated" -> {
                CoroutineLauncher.launch(CoroutineScope(Dispatchers.Main), null, null, LanguageUpdateBlock(target, null, 0), 3)
            }
        }
    }
}
