package unnamed

/**
 * Builds the app's launch info (SettingsHolder): the stored version string ("Launch_After_Update")
 * is compared as text with the current versionCode. No stored value means a fresh install, a
 * different value the first launch after an update, an equal value a normal launch. Nothing is
 * written back here.
 */
class LaunchTypeSupplier : () -> SettingsHolder {

    override fun invoke(): SettingsHolder {
        val settingsHolder = SettingsHolder()
        settingsHolder.lastLaunchVersion = AppPreferenceStore.getString("Launch_After_Update")
        val currentVersion = AppContextProvider.get().getVersionCode().toString()
        val lastVersionCodeStr = settingsHolder.lastLaunchVersion
        settingsHolder.launchType = when (lastVersionCodeStr) {
            null -> LaunchType.FIRSTTIMEAFTERFRESHINSTALL
            currentVersion -> LaunchType.NORMAL
            else -> LaunchType.FIRSTTIMEAFTERUPDATE
        }
        return settingsHolder
    }
}
