package unnamed

/** How this start of the app relates to the installed version (see SettingsHolder). */
enum class LaunchType {
    NORMAL,
    FIRSTTIMEAFTERUPDATE,
    FIRSTTIMEAFTERFRESHINSTALL
}
