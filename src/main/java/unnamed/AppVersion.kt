/*
 * Caches the AppVersionFactory string, computing it once on the first getAppVersion call.
 */
package unnamed

object AppVersion {
    val appVersionLazy = lazy(AppVersionFactory)

    fun getAppVersion(): String {
        return appVersionLazy.value
    }
}
