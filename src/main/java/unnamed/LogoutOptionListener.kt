package unnamed

import android.content.DialogInterface
import com.taldaria.wazirx.views.settings.SettingsActivity

/**
 * The settings screen's logout choices: option 0 ends this device's session, option 1 ends every
 * other session first and then this one. The screen shows its progress until the logout is done;
 * the session store then tells the screen it is logged out.
 */
class LogoutOptionListener(private val activity: SettingsActivity, private val option: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.showProgress()
        val session = ServiceLocator.getInstance()
        if (option == 1) {
            session.logout(SessionLogoutScope.ALL_EXCEPT_CURRENT, -1L, SettingsLogoutCallback(activity, true))
        } else {
            session.logout(SessionLogoutScope.CURRENT, -1L, SettingsLogoutCallback(activity, false))
        }
    }
}

/** Ends the settings screen's progress once a logout is done; thenCurrent also ends this device's session. */
class SettingsLogoutCallback(private val activity: SettingsActivity, private val thenCurrent: Boolean) : LogoutCallback {

    override fun onLogoutSucceeded() {
        if (thenCurrent) {
            ServiceLocator.getInstance().logout(SessionLogoutScope.CURRENT, -1L, SettingsLogoutCallback(activity, false))
            return
        }
        if (activity.isFinishing) return
        activity.hideProgressView()
        activity.refreshAdapter()
    }

    override fun onLogoutFailed(error: PopupState) {
        if (activity.isFinishing) return
        activity.hideProgressView()
        activity.showWebServiceError(error)
    }
}
