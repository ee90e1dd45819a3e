package unnamed

import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

/** A failed load of the active sessions: the screen stops loading and shows the error. */
class ActiveSessionsErrorCallback(private val presenter: ActiveSessionsPresenter) : (PopupState, Boolean) -> Unit {

    override fun invoke(popupState: PopupState, retry: Boolean) {
        (presenter.getView() as ActiveSessionsActivity?)?.hideLoading()
        (presenter.getView() as ActiveSessionsActivity?)?.showError(popupState)
    }
}
