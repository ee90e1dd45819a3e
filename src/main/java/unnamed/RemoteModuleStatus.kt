/*
 * Bundles remotely supplied on/off flags for several feature modules, plus a nested
 * KmmModuleStatus value.
 */
package unnamed

internal data class RemoteModuleStatus(
    val isInAppEnabled: Boolean,
    val isGeofenceEnabled: Boolean,
    val isPushAmpEnabled: Boolean,
    val isRttEnabled: Boolean,
    val isCardsEnabled: Boolean,
    val kmmModuleStatus: KmmModuleStatus,
    val isPersonalizedExperienceEnabled: Boolean,
)
