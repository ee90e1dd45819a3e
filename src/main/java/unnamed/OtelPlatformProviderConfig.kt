/*
 * Bundles the crash storage path, app package id, version, an optional Context and an optional
 * foreground check, with equals and hashCode written out over all five.
 */
package unnamed

import android.content.Context

// Configuration for platform provider
data class OtelPlatformProviderConfig(
    val crashStoragePath: String,
    val appPackageId: String,
    val appVersion: String,
    val context: Context? = null,
    val getIsInForeground: (() -> Boolean)? = null
) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is OtelPlatformProviderConfig &&
                crashStoragePath == other.crashStoragePath &&
                appPackageId == other.appPackageId &&
                appVersion == other.appVersion &&
                context == other.context &&
                getIsInForeground == other.getIsInForeground
    }

    override fun hashCode(): Int {
        var result = crashStoragePath.hashCode()
        result = 31 * result + appPackageId.hashCode()
        result = 31 * result + appVersion.hashCode()
        // A null Context or check adds 0 before the next multiply by 31.
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (getIsInForeground?.hashCode() ?: 0)
        return result
    }
}
