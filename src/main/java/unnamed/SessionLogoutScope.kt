package unnamed

/** Which sessions a log-out ends: this device's, or all the others. */
enum class SessionLogoutScope {
    CURRENT,
    ALL_EXCEPT_CURRENT
}
