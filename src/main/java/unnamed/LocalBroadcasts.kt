package unnamed

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's in-process broadcasts (wallet, market and session updates) through LocalBroadcastManager. */
object LocalBroadcasts {

    @JvmStatic
    fun getInstance(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

    /** Sends [intent] to the receivers registered in this process. */
    @JvmStatic
    fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(AppContextProvider.getContext()).sendBroadcast(intent)
    }
}
