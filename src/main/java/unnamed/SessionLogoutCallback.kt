package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

/**
 * Result of logging out one session from its details sheet: on success the sheet closes, the
 * screen confirms it and reloads the sessions; on failure the sheet stays and the error is shown.
 */
class SessionLogoutCallback(
    private val sheet: DeviceSessionDetailDialog,
    private val activity: ActiveSessionsActivity?
) : LogoutCallback {

    override fun onLogoutSucceeded() {
        sheet.hideOverlay()
        val activity = activity ?: return
        activity.sessionDialog?.dismiss()
        activity.showSuccessMessage(activity.getString(R.string.log_out_session_completed), null)
        (activity.presenter as ActiveSessionsPresenter?)?.loadSessions(true, false)
    }

    override fun onLogoutFailed(error: PopupState) {
        sheet.hideOverlay()
        activity?.showWebServiceError(error)
    }
}
