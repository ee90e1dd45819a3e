package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Posted by the session when the spot market exchanges changed: the screens are told
 * ("Market_Exchange_Updated") and the wallets are revalued at the new prices.
 */
class MarketExchangeUpdateTask(val target: AppSessionManager) : Runnable {
    override fun run() {
        val assistant: AppSessionManager = target
        val intent = Intent("Market_Exchange_Updated")
        LocalBroadcastManager.getInstance(AppContextProvider.getContext())
            .sendBroadcast(intent)
        assistant.getWalletsAssistant().refresh()
    }
}
