package unnamed

import android.content.pm.PackageManager
import com.taldaria.wazirx.app.WazirApp

/**
 * Works out once per process whether this launch is the first after a fresh install, the first
 * after an update, or a normal one, and stores the launched version for the next launch.
 */
class LaunchInfoProvider private constructor() {

    val launchState: LaunchState

    init {
        val app = WazirApp.application()
        val current = app.getVersionCode().toString()
        val previous = PreferenceStore2.getString(KEY_LAUNCHED_VERSION)
        launchState = when {
            previous == null && isNeverUpdated(app) -> LaunchState.FIRSTTIMEAFTERFRESHINSTALL
            previous != current -> LaunchState.FIRSTTIMEAFTERUPDATE
            else -> LaunchState.NORMAL
        }
        PreferenceStore2.putString(KEY_LAUNCHED_VERSION, current)
    }

    /** True when the installed package has never been updated since its install. */
    private fun isNeverUpdated(app: WazirApp): Boolean = try {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.firstInstallTime == info.lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private const val KEY_LAUNCHED_VERSION = "Launched_Version_Code"

        @Volatile
        private var instance: LaunchInfoProvider? = null

        @JvmStatic
        fun getInstance(): LaunchInfoProvider =
            instance ?: synchronized(this) { instance ?: LaunchInfoProvider().also { instance = it } }
    }
}
