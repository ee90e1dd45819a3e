/*
 * Tracks network connectivity by reading the connectivity system service and feeding each new
 * reading into the state held by ConnectivityBase. readState supplies a reading on demand, and
 * onBroadcastReceive re-reads and publishes through updateState each time a connectivity-change
 * broadcast arrives.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class ConnectivityReceiver(context: Context, taskExecutor: TaskExecutor) : ConnectivityBase(context, taskExecutor) {
    val connectivityManager: ConnectivityManager

    init {
        val systemService = appContext.getSystemService("connectivity")
        connectivityManager = systemService as ConnectivityManager
    }

    override fun readState(): Any? {
        return NetworkStates.read(connectivityManager, false)
    }

    override fun getIntentFilter(): IntentFilter {
        return IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
    }

    override fun onBroadcastReceive(intent: Intent) {
        // Broadcasts with any other action are ignored, so the state changes only on connectivity
        // changes.
        if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
            LoggerFactory.get().debug(NetworkStates.TAG, "Network broadcast received")
            updateState(NetworkStates.read(connectivityManager, false))
        }
    }
}
