package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Sends app-internal broadcasts (data-changed notices) to the receivers registered in-process. */
object BroadcastUtils {
    @JvmStatic
    fun sendLocalBroadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(intent)
    }
}
