/*
 * Each outcome acts only while the presenter still has a view, which is cast to
 * ActiveSessionsActivity. With no view the outcome is dropped. On success the loading indicator
 * goes before the message shows, and the reload goes through the activity's own presenter.
 */
package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

/**
 * The active sessions screen's "log out other devices" outcome: on success the screen says so and
 * reloads the sessions; on failure the error is shown.
 */
class SessionsLogoutCallback(private val target: ActiveSessionsPresenter) : LogoutCallback {

    override fun onLogoutFailed(error: PopupState) {
        // This is null once the screen has gone, and then the error is shown nowhere.
        val view = target.attachedView() as ActiveSessionsView?
        if (view != null) {
            val activity = (view as ActiveSessionsActivity)
            activity.hideLoading()
            activity.showWebServiceError(error)
        }
    }

    override fun onLogoutSucceeded() {
        val sessionsPresenter = target
        val view = sessionsPresenter.attachedView() as ActiveSessionsView?
        if (view != null) {
            (view as ActiveSessionsActivity).hideLoading()
        }
        val currentView = sessionsPresenter.attachedView() as ActiveSessionsView?
        if (currentView != null) {
            val activity = (currentView as ActiveSessionsActivity)
            activity.showSuccessMessage(activity.getString(R.string.logout_from_other_device_completed))
            val presenter = activity.presenter as ActiveSessionsPresenter?
            if (presenter != null) {
                // This is the same reload that SessionLogoutCallback makes after ending a single
                // session.
                presenter.loadSessions(true, false)
            }
        }
    }
}
