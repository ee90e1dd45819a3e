/*
 * Resolves OneSignal services lazily and decides whether a permission prompt can go ahead.
 * requestPermission returns true only when the activity has the required permissions and both
 * title and message are given, and it keeps the title in permissionName. In every other case it
 * calls k(null, true) on permissionState and returns false.
 */
package unnamed

import com.onesignal.core.activities.PermissionsActivity

public class PermissionRequester : CloseableViewModel() {
    @JvmField
    public val moduleRegistryLazy: Lazy<ModuleRegistry> = lazy { OneSignalHelper.services().resolve(ModuleRegistry::class.java) as ModuleRegistry }

    @JvmField
    public val sdkServiceLazy: Lazy<Store> = lazy { OneSignalHelper.services().resolve(Store::class.java) as Store }

    @JvmField
    public val permissionState: mhb<Boolean> = nhb.a(false)

    @JvmField
    public val permissionFlow: StateFlowReader<Boolean> = StateFlowReader(permissionState)

    @JvmField
    public var permissionName: String? = null

    @JvmField
    public val requestPending: mhb<Boolean> = nhb.a(false)

    public fun store(): Store = sdkServiceLazy.value

    public suspend fun requestPermission(activity: PermissionsActivity, title: String?, message: String?): Boolean {
        if (!OneSignalHelper.hasRequiredPermissions(activity)) {
            permissionState.k(null, true)
            return false
        }

        val context = if (title != null && message != null) true else null

        if (context != null) {
            this.permissionName = title

            return true
        } else {
            permissionState.k(null, true)

            return false
        }
    }

    public companion object
}
