package unnamed

/** What kind of launch this process is. */
enum class LaunchState {
    FIRSTTIMEAFTERFRESHINSTALL,
    FIRSTTIMEAFTERUPDATE,
    NORMAL
}
