/*
 * Holds the whole remote configuration as one immutable value. withLogConfig gives a copy that
 * differs only in its log settings, and toString names every field.
 */
package unnamed

data class RemoteConfig(
    val isAppEnabled: Boolean,
    val moduleStatus: RemoteModuleStatus,
    val dataTrackingConfig: RemoteDataTrackingConfig,
    val analyticsConfig: RemoteAnalyticsConfig,
    val pushConfig: DelegatingAdapter,
    val logConfig: RemoteLogConfig,
    val rttConfig: RemoteRttConfig,
    val inAppConfig: RemoteInAppConfig,
    val networkConfig: RemoteNetworkConfig,
    val syncInterval: Long,
    val crashTrackerConfig: RemoteCrashTrackerConfig,
    val accessibilityConfig: DecodeOption,
    val dataCenterConfig: RemoteDataCenterConfig,
    val personalizationConfig: PersonalizationConfig
) {

    fun withLogConfig(logConfig: RemoteLogConfig): RemoteConfig {
        // copy keeps the other thirteen fields as they are and leaves the receiver unchanged.
        return copy(logConfig = logConfig)
    }

    override fun toString(): String {
        // Spells out all fourteen fields in declaration order.
        return "RemoteConfig(isAppEnabled=$isAppEnabled, moduleStatus=$moduleStatus, dataTrackingConfig=$dataTrackingConfig, analyticsConfig=$analyticsConfig, pushConfig=$pushConfig, logConfig=$logConfig, rttConfig=$rttConfig, inAppConfig=$inAppConfig, networkConfig=$networkConfig, syncInterval=$syncInterval, crashTrackerConfig=$crashTrackerConfig, accessibilityConfig=$accessibilityConfig, dataCenterConfig=$dataCenterConfig, personalizationConfig=$personalizationConfig)"
    }
}
