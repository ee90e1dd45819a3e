package unnamed

import android.content.Intent

/**
 * The end of a log-out on this device (AppSessionManager.clearWebViewSession, once the device settings are fetched
 * again; the Boolean, whether that worked, is not used): the screens hear "user_logged_out", then [logoutCallback]
 * is told the log-out is done. The role CaseDispatcher case 11 plays for the log-out path.
 */
class LogoutCompletedCallback(private val logoutCallback: LogoutCallback?) : (Any?) -> Unit {

    override fun invoke(fetched: Any?) {
        BroadcastUtils.sendLocalBroadcast(Intent("user_logged_out"))
        logoutCallback?.onLogoutSucceeded()
    }
}
