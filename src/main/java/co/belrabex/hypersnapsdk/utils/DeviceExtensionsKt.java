/*
 * One static method builds a fresh map on each call from the Build constants and the default
 * locale and time zone. When a context is passed, it adds the display metrics and the latest
 * battery broadcast. A private helper turns a few Build strings into a guess about whether the
 * device is an emulator.
 */
package co.belrabex.hypersnapsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/** Device facts for the capture SDK's requests. */
public final class DeviceExtensionsKt {

    private DeviceExtensionsKt() {
    }

    /**
     * Device facts sent with a liveness call when image injection checks are on: the make, model
     * and OS, the screen, whether it looks like an emulator, the battery and the locale.
     */
    public static HashMap<String, Object> getAdditionalLivenessMetadata(Context context) {
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("manufacturer", Build.MANUFACTURER);
        metadata.put("model", Build.MODEL);
        metadata.put("brand", Build.BRAND);
        metadata.put("device", Build.DEVICE);
        // RELEASE can be null, so an empty string is put in its place, which keeps this value a
        // String.
        metadata.put("osVersion", Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "");
        metadata.put("sdkInt", Build.VERSION.SDK_INT);
        metadata.put("isEmulator", isProbablyEmulator());
        metadata.put("locale", Locale.getDefault().toString());
        metadata.put("timeZone", TimeZone.getDefault().getID());
        // With a null context, the map holds only the Build, locale and time-zone keys.
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            metadata.put("screenWidth", metrics.widthPixels);
            metadata.put("screenHeight", metrics.heightPixels);
            metadata.put("screenDensity", metrics.densityDpi);
            // With a null receiver, registerReceiver registers nothing and returns the last sticky
            // battery broadcast, or null if there is none.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Skips the level when either extra is missing (-1) or the scale is 0. The integer
                // percentage truncates: level 2 of scale 3 gives 66.
                if (level >= 0 && scale > 0) {
                    metadata.put("batteryLevel", level * 100 / scale);
                }
                // EXTRA_PLUGGED is 0 on battery, so any plug type counts as charging.
                metadata.put("isCharging", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            }
        }
        return metadata;
    }

    private static boolean isProbablyEmulator() {
        // A match in any one of these substring tests is enough to return true.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
