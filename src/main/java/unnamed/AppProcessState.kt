package unnamed

/** Whether the app's process is known to be in the foreground. */
enum class AppProcessState {
    FOREGROUND,
    UNKNOWN
}
