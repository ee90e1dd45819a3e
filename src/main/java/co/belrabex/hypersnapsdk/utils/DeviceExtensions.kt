@file:JvmName("DeviceExtensionsKt")

package co.belrabex.hypersnapsdk.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import java.util.Locale
import java.util.TimeZone

/**
 * Device facts sent with a liveness call when image injection checks are on: the make, model and
 * OS, the screen, whether it looks like an emulator, the battery and the locale.
 */
fun getAdditionalLivenessMetadata(context: Context?): HashMap<String, Any> {
    val metadata = HashMap<String, Any>()
    metadata["manufacturer"] = Build.MANUFACTURER
    metadata["model"] = Build.MODEL
    metadata["brand"] = Build.BRAND
    metadata["device"] = Build.DEVICE
    metadata["osVersion"] = Build.VERSION.RELEASE ?: ""
    metadata["sdkInt"] = Build.VERSION.SDK_INT
    metadata["isEmulator"] = isProbablyEmulator()
    metadata["locale"] = Locale.getDefault().toString()
    metadata["timeZone"] = TimeZone.getDefault().id
    if (context != null) {
        val metrics = context.resources.displayMetrics
        metadata["screenWidth"] = metrics.widthPixels
        metadata["screenHeight"] = metrics.heightPixels
        metadata["screenDensity"] = metrics.densityDpi
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (battery != null) {
            val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            if (level >= 0 && scale > 0) metadata["batteryLevel"] = level * 100 / scale
            metadata["isCharging"] = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        }
    }
    return metadata
}

private fun isProbablyEmulator(): Boolean =
    Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
        Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
        Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
        Build.PRODUCT.contains("sdk")
