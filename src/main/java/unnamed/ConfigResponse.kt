/*
 * Holds remote configuration as a kotlinx.serialization class, so any field absent from the
 * decoded JSON takes the default written here. Feature switches are strings that default to either
 * "allowed" or "blocked", the nullable dataCenter defaults to null, and numeric limits take their
 * defaults from the private constants in the companion.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * isInstantAppCloseSyncEnabled is a string flag like the other states, not a Boolean, and
 * gifBlackListedOEMs is the only map-valued field.
 */
@Serializable
data class ConfigResponse(
    val appState: String = "allowed",
    val inAppState: String = "allowed",
    val geofenceState: String = "allowed",
    val pushAmpState: String = "blocked",
    val rttState: String = "blocked",
    val periodicFlushState: String = "allowed",
    val remoteLoggingState: String = "blocked",
    val dataSyncRetryInterval: Long = DEFAULT_DATA_SYNC_RETRY_INTERVAL,
    val periodicFlushTime: Long = DEFAULT_PERIODIC_FLUSH_TIME,
    val eventBatchCount: Int = DEFAULT_EVENT_BATCH_COUNT,
    val pushAmpSyncDelay: Long = DEFAULT_PUSH_AMP_SYNC_DELAY,
    val blackListedEvents: Set<String> = setOf(),
    val flushEvents: Set<String> = setOf(),
    val userAttributeCacheTime: Long = DEFAULT_USER_ATTRIBUTE_CACHE_TIME,
    val blockUniqueIdRegex: Set<String> = setOf(),
    val rttSyncTime: Long = DEFAULT_RTT_SYNC_TIME,
    val sessionInActiveDuration: Long = DEFAULT_SESSION_INACTIVE_DURATION,
    val sourceIdentifiers: Set<String> = setOf(),
    val logLevel: String = "no_log",
    val blackListedUserAttributes: Set<String> = setOf(),
    val cardState: String = "blocked",
    val inAppsStatsLoggingState: String = "allowed",
    val whitelistedOEMs: Set<String> = setOf(),
    val whitelistedEvents: Set<String> = setOf(),
    val backgroundModeDataSyncInterval: Long = DEFAULT_BACKGROUND_MODE_DATA_SYNC_INTERVAL,
    val gzipState: String = "blocked",
    val syncInterval: Long = DEFAULT_SYNC_INTERVAL,
    val reportAddMaxRetryCount: Int = DEFAULT_REPORT_ADD_MAX_RETRY_COUNT,
    val isInstantAppCloseSyncEnabled: String = "blocked",
    val delayedAppCloseSyncInterval: Long = DEFAULT_DELAYED_APP_CLOSE_SYNC_INTERVAL,
    val userIdentifiers: Set<String> = setOf(),
    val conditionEvaluatorKmmState: String = "blocked",
    val crashTrackerStatus: String = "allowed",
    val crashTrackerCacheInterval: Long = DEFAULT_CRASH_TRACKER_CACHE_INTERVAL,
    val gifBlackListedOEMs: Map<String, String> = mapOf(),
    val accessibilityStatus: String = "blocked",
    val blackListedDeviceAttributes: Set<String> = setOf(),
    val dataCenter: String? = null,
    val portfolioUserAttributeCacheTime: Long = DEFAULT_PORTFOLIO_USER_ATTRIBUTE_CACHE_TIME,
    val portfolioBlacklistedUserAttribute: Set<String> = setOf(),
    val personalizeExperienceMetaSyncInterval: Long = DEFAULT_PERSONALISE_EXPERIENCE_META_SYNC_INTERVAL,
    val personalizeExperiencePayloadCacheDuration: Long = DEFAULT_PERSONALISE_EXPERIENCE_PAYLOAD_CACHE_DURATION,
    val personalizeExperienceStatus: String = "blocked"
) {
    companion object {
        /**
         * 1,800 equals the 30 * 60 used for the session inactive duration.
         */
        private const val DEFAULT_DATA_SYNC_RETRY_INTERVAL = 1_800L
        private const val DEFAULT_PERIODIC_FLUSH_TIME = 60L
        private const val DEFAULT_EVENT_BATCH_COUNT = 30
        private const val DEFAULT_PUSH_AMP_SYNC_DELAY = 10_800L
        private const val DEFAULT_REPORT_ADD_MAX_RETRY_COUNT = 1000
        private const val DEFAULT_USER_ATTRIBUTE_CACHE_TIME = 43_200L
        private const val DEFAULT_RTT_SYNC_TIME = 10_800L
        private const val DEFAULT_BACKGROUND_MODE_DATA_SYNC_INTERVAL = 43_200L
        /**
         * At 3 this is far shorter than every other interval default.
         */
        private const val DEFAULT_DELAYED_APP_CLOSE_SYNC_INTERVAL = 3L
        /**
         * 30 * 60 = 1,800.
         */
        private const val DEFAULT_SESSION_INACTIVE_DURATION = 30 * 60L
        /**
         * 7 * 24 * 60 * 60 = 604,800, seven days counted in seconds.
         */
        private const val DEFAULT_SYNC_INTERVAL = 7 * 24 * 60 * 60L
        /**
         * 60 * 24 * 60 * 60 = 5,184,000, sixty days in the same units.
         */
        private const val DEFAULT_CRASH_TRACKER_CACHE_INTERVAL = 60 * 24 * 60 * 60L
        private const val DEFAULT_PORTFOLIO_USER_ATTRIBUTE_CACHE_TIME = 43_200L // 12 Hours
        /**
         * 5 * 60 = 300 and 15 * 60 = 900 below, so the payload cache outlasts the meta sync
         * interval threefold.
         */
        private const val DEFAULT_PERSONALISE_EXPERIENCE_META_SYNC_INTERVAL = 5 * 60L
        private const val DEFAULT_PERSONALISE_EXPERIENCE_PAYLOAD_CACHE_DURATION = 15 * 60L
    }
}
