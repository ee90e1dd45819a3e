package unnamed

/**
 * The answer to a log-out request (the response body, or an ApiError). Logging out this device
 * clears the local session whatever the server said; ending other sessions reports the server's
 * answer to [logoutCallback].
 */
class LogoutResultHandler(
    private val scope: SessionLogoutScope,
    private val session: AppSessionManager,
    private val logoutCallback: LogoutCallback?
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when {
            scope == SessionLogoutScope.CURRENT -> session.clearWebViewSession(logoutCallback)
            result is ApiError -> logoutCallback?.onLogoutFailed(result.toPopupState())
            else -> logoutCallback?.onLogoutSucceeded()
        }
    }
}
