package unnamed

import android.content.Context

/**
 * Stores configuration for a camera session.
 *
 * @param appContext A reference to the application's context.
 * @param threadConfig The configuration for the threading executors used internally.
 * @param cameraInteropConfig The configuration of the camera's interoperability with the app.
 */
public class CameraSessionConfig(
    @JvmField val appContext: Context,
    @JvmField val threadConfig: ThreadConfig,
    @JvmField val cameraInteropConfig: CameraInteropConfig,
) {
    /**
     * These three fields are built fresh for each instance and are not constructor parameters.
     * They are still part of equality and hashing.
     */
    @JvmField val cameraMetadataConfig: CameraMetadataConfig = CameraMetadataConfig(9)
    @JvmField val cameraBackendConfig: CameraBackendConfig = CameraBackendConfig(10)
    @JvmField val flags: StrictModeFlags = StrictModeFlags()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraSessionConfig) return false

        return appContext == other.appContext &&
            threadConfig == other.threadConfig &&
            cameraMetadataConfig == other.cameraMetadataConfig &&
            cameraBackendConfig == other.cameraBackendConfig &&
            cameraInteropConfig == other.cameraInteropConfig &&
            flags == other.flags
    }

    /**
     * The hash follows the field order used in equals. The two null slots add nothing but still
     * multiply by 31, which keeps each field's position fixed.
     */
    override fun hashCode(): Int {
        var result = appContext.hashCode()
        result = 31 * result + threadConfig.hashCode()
        result = 31 * result + cameraMetadataConfig.hashCode()
        result = 31 * result + cameraBackendConfig.hashCode()
        result = 31 * result + cameraInteropConfig.hashCode()
        // image sources are always null
        result = 31 * result
        result = 31 * result + flags.hashCode()
        // platform API compat is always null
        result = 31 * result
        return result
    }

    override fun toString(): String {
        // Image sources and platform API compat are printed as fixed nulls, matching the empty
        // slots in hashCode.
        return "Config(appContext=$appContext, " +
            "threadConfig=$threadConfig, " +
            "cameraMetadataConfig=$cameraMetadataConfig, " +
            "cameraBackendConfig=$cameraBackendConfig, " +
            "cameraInteropConfig=$cameraInteropConfig, " +
            "imageSources=null, " +
            "flags=$flags, " +
            "platformApiCompat=null)"
    }
}
