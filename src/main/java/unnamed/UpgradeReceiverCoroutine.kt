/*
 * Waits for feature-flag initialisation with the application context. On success it resolves the
 * notification restore service and calls it with the context and true. On failure it logs a
 * warning. Either way it finishes the broadcast's pending result.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import com.onesignal.notifications.internal.restoration.impl.NotificationRestoreWorkManager

suspend fun upgradeReceiver(context: Context, result: BroadcastReceiver.PendingResult?) {
    val didInit = FeatureFlags.awaitInit(context.applicationContext)
    if (didInit) {
        (FeatureFlags.services()
            .resolve(NotificationRestoreService::class.java) as NotificationRestoreWorkManager)
            .a(context, true)
    } else {
        OneSignalLog.warn("UpgradeReceiver skipped due to failed OneSignal init")
    }

    result?.finish()
}
