package unnamed

/** Which sessions a log-out ends: this device's, all the others, or one given session. */
enum class SessionLogoutScope {
    CURRENT,
    ALL_EXCEPT_CURRENT,
    SPECIFIC
}
