/*
 * Builds the session data at once and completes the action with it. sessionDataResponse collects
 * the auth keys, a Base64 form of the device fingerprint info, theme, version name and code, OS
 * release, last cache burst date, deviceId, the deferred device string and appsFlyerUid. It puts
 * them into a GetSessionDataResponse, which always has success status.
 */
package com.taldaria.wazirx.models.action

import unnamed.ServiceLocator
import android.os.Build
import android.util.Base64
import com.taldaria.wazirx.app.WazirApp
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AnalyticsHolder
import unnamed.DimensionUtils
import unnamed.AppPreferenceStore
import unnamed.AppSessionManager

class GetSessionDataHandler : BaseActionHandler<GetSessionDataAction, GetSessionDataResponse>() {

    private fun sessionDataResponse(): GetSessionDataResponse {
        // The stored value is read as epoch milliseconds and formatted with the default locale.
        // For example, "0" in a UTC zone gives 1970-01-01T00:00:00+0000. If nothing is stored, the
        // date stays null.
        val lastCacheBurstDate = AppPreferenceStore.getString("WazirX_Single_API_Cache_Burst_Date")?.let {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            formatter.format(Date(it.toLong())) ?: ""
        }

        val appsFlyerUid = AnalyticsHolder.instance?.appsFlyerLib?.getAppsFlyerUID(WazirApp.instance.applicationContext)

        return GetSessionDataResponse(
                accessKey = ServiceLocator.instance.auth?.accessKey,
                secretKey = ServiceLocator.instance.auth?.secretKey,
                fingerPrint = try {
                    // A null device info or null fingerprint info is encoded as the empty string.
                    // NO_WRAP keeps the Base64 on a single line, and any exception yields an empty
                    // fingerprint.
                    val deviceInfo = DimensionUtils.deviceInfo?.deviceFingerPrintInfo.orEmpty()
                    val byte = deviceInfo.toByteArray(StandardCharsets.UTF_8)
                    Base64.encodeToString(byte, Base64.NO_WRAP)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                },
                theme = AppSessionManager.getThemeName(),
                appVersion = WazirApp.instance.getVersionName(),
                buildNumber = WazirApp.instance.getVersionCode().toString(),
                platform = "android",
                osVersion = Build.VERSION.RELEASE,
                lastCacheBurstDate = lastCacheBurstDate,
                deviceId = ServiceLocator.instance.deviceFlags?.deviceId,
                device = WazirApp.instance.deferredInitializer.value as String,
                appsFlyerUid = appsFlyerUid
        )
    }

    override fun performAction() {
        completedAction(true, sessionDataResponse())
    }
}
