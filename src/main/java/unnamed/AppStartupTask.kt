package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.DeviceInfo
import java.util.Collections
import java.net.NetworkInterface
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up work run on the main thread once the app is created (a suspend block of
 * `CoroutineScope`; the WazirApp role of MultiCaseCoroutine): it creates the analytics services
 * once (tracking the first launch after a fresh install) and keeps the analytics profile in step
 * with "user_profile_updated", reads the device's model, name and Wi-Fi MAC address for signed
 * requests, and creates the notification helper, which fetches the FCM token.
 */
class AppStartupTask(private val app: WazirApp, private val completion: Continuation<*>?, private val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val u = app
        if (AnalyticsUserHandle.cachedInstance == null) {
            val parser = AnalyticsUserHandle()
            if (AnalyticsHolder.instance == null) {
                AnalyticsHolder.instance = AnalyticsHolder(u)
            }
            if (RangeUtils.getDefaultInstance().launchType == LaunchType.FIRSTTIMEAFTERFRESHINSTALL) {
                val holder = AnalyticsHolder.instance
                if (holder != null) {
                    val tracker = holder.tracker as MixpanelTracker?
                    if (tracker != null) {
                        tracker.mixpanelAPI.track("First App Launch After Install")
                    }
                }
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction("user_profile_updated")
            val localUserProfileChangeReceiver = LocalUserProfileChangeReceiver(parser)
            LocalBroadcastManager.getInstance(AppContextProvider.getContext().applicationContext)
                .registerReceiver(localUserProfileChangeReceiver, intentFilter)
            AnalyticsUserHandle.cachedInstance = parser
        }

        val applicationContext: Context = u.applicationContext
        var deviceName: String?
        try {
            deviceName = Settings.Secure.getString(applicationContext.contentResolver, "bluetooth_name")
            if (deviceName == null) {
                deviceName = Settings.Global.getString(applicationContext.contentResolver, "device_name")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            deviceName = Build.DEVICE
        }

        val modelVar = Build.MODEL
        var macAddress = "unknown"
        // The address stays "unknown" when no wlan0 interface or address is available
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in interfaces) {
                if (!networkInterface.name.equals("wlan0", true)) {
                    continue
                }
                val hardwareAddress = networkInterface.hardwareAddress
                if (hardwareAddress != null) {
                    val builder = StringBuilder()
                    for (addressByte in hardwareAddress) {
                        builder.append(String.format("%02X:", addressByte))
                    }
                    if (builder.length > 0) {
                        builder.deleteCharAt(builder.length - 1)
                    }
                    macAddress = builder.toString()
                }
                break
            }
        } catch (ignored: Exception) {
        }

        DimensionUtils.deviceInfo = DeviceInfo(modelVar, deviceName, macAddress)

        if (NotificationHelper.instance == null) {
            val helper = NotificationHelper()
            helper.fetchFcmToken()
            val notificationManager =
                AppContextProvider.getContext().getSystemService("notification") as NotificationManager
            helper.notificationManager = notificationManager
            NotificationHelper.instance = helper
        }
        return Unit
    }
}
