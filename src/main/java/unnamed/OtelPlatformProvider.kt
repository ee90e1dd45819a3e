/*
 * Supplies platform, build, app and identity details, reading identity data from stored config and
 * shared preferences. The identity and log values use Kotlin's lazy delegate, so each is computed
 * once on first access and then cached. Read or parse failures fall back to a generated or fixed
 * id, to null or to false. getAppState trusts the isForeground callback and queries
 * ActivityManager only when the callback is missing or returns null.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import org.json.JSONArray

class OtelPlatformProvider(
    config: OtelPlatformProviderConfig,
    val sdkProvider: () -> SdkComponent,
) : DeviceInfoSource {

    val appId: String = config.appPackageId
    val apiKey: String = config.appVersion
    val context: Context? = config.context
    val isForeground: (() -> Boolean?)? = config.isInForegroundProvider

    /**
     * Storage is created even when context is null.
     */
    val storage: IdentityStorage = IdentityStorage(context)

    // Platform and build values
    val platform: String = "android"
    val sdkVersion: String = AppVersion.getAppVersion()
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val osName: String = "Android"
    val osVersion: String = Build.VERSION.RELEASE
    val buildId: String = Build.ID

    // Lazy properties
    val resolvedAppId: String by lazy {
        // A stored app id is used only when its key exists and the value is non-empty. Otherwise
        // storage.createAppId is called with the props, which may be null. Any exception is logged
        // and yields a fixed fallback string.
        try {
            val props = storage.readConfig()
            val v = if (props != null) {
                if (props.has(AppIdKey.property.name)) {
                    props.getString(AppIdKey.property.name).takeIf { it.isNotEmpty() }
                } else {
                    null
                }
            } else {
                null
            }
            v ?: storage.createAppId(props)
        } catch (e: Exception) {
            SdkLogger.log(LogLevel.ERROR, "Trying resolve the app Id" + e.message, null)
            "00000000-0000-4000-a000-000000000000"
        }
    }

    val cachedIdentity: String? by lazy {
        try {
            val prefs = storage.preferences()
            val raw = prefs?.getString("MODEL_STORE_identity", null)

            // Reads the first object of the JSON array stored under the identity model-store key.
            // Empty ids and ids starting with "local-" are rejected, and malformed JSON silently
            // yields null.
            if (raw != null && raw.isNotEmpty()) {
                val array = JSONArray(raw)
                if (array.length() > 0) {
                    val item = array.getJSONObject(0)
                    if (item.has("onesignal_id")) {
                        val id = item.getString("onesignal_id")
                        if (id.isNotEmpty() && !id.startsWith("local-")) {
                            return@lazy id
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        null
    }

    val identityFromObject: String? by lazy {
        try {
            val props = storage.readConfig()
            val key = UserIdKey.property
            if (props != null && props.has(key.name)) {
                val v = props.getString(key.name)
                // The same rule applies here: empty values and "local-" values are skipped, which
                // yields null.
                if (v.isNotEmpty() && !v.startsWith("local-")) {
                    return@lazy v
                }
            }
        } catch (e: Exception) {
        }
        null
    }

    val hasLogLevel: Boolean by lazy {
        try {
            val level = storage.logLevel()
            // A level of NONE counts the same as no level.
            level != null && level != LogLevel.NONE
        } catch (e: Exception) {
            false
        }
    }

    val logLevelName: String? by lazy {
        try {
            storage.logLevel()?.name
        } catch (e: Exception) {
            null
        }
    }

    // Timeout
    val timeoutMs: Long = 5_000L

    val apiBaseUrl: String = "https://api.onesignal.com/"

    /**
     * The crash path is read from config on first access and logged once at INFO.
     */
    val crashLogDirectory: String by lazy {
        config.crashStoragePath.also {
            SdkLogger.log(LogLevel.INFO, "OneSignal: Crash logs stored at: $it", null)
        }
    }

    fun getAppState(): String {
        return try {
            val property = isForeground
            val callback = property?.invoke()

            // Without a usable callback, a missing context gives "unknown". Otherwise this process
            // is found by pid. Foreground or visible importance gives "foreground", and anything
            // else, including no matching process, gives "background".
            if (property == null || callback == null) {
                val foreground = context ?: return "unknown"
                val activityManager =
                    foreground.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val foregroundProcess = activityManager?.runningAppProcesses?.find {
                    it.pid == Process.myPid()
                }

                when (foregroundProcess?.importance) {
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE,
                        -> "foreground"

                    else -> "background"
                }
            } else if (callback == true) {
                "foreground"
            } else {
                "background"
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    /**
     * Both values come from the uptime clock, so the result is the milliseconds since process
     * start, excluding deep sleep.
     */
    fun getProcessUptime(): Long =
        SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
}
