package unnamed

/** Told the outcome of a logout request. */
interface LogoutCallback {
    fun onLogoutSucceeded()

    fun onLogoutFailed(error: PopupState)
}
