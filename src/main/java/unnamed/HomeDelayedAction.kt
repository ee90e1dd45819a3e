package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.views.home.HomeActivity

/**
 * What the home screen does a moment after it is created. Kind 0 runs the launch steps (fee
 * consent, launch status, app update, sign-in prompt) that the home screen's receiver runs when
 * the app comes back to the foreground. Kind 1 refreshes what depends on the device flags (the
 * tabs and the AI button).
 */
class HomeDelayedAction(private val activity: HomeActivity, private val kind: Int) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        when (kind) {
            0 -> LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("app_resumed_from_background"))
            else -> {
                activity.updateTabsForLoginState()
                activity.updateAiIcon()
            }
        }
    }
}
