package unnamed

import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter
import com.taldaria.wazirx.views.login.onBoard.OnBoardView

/**
 * A failed Google sign-in on the onboarding screen (PopupState, and a flag it ignores): the screen
 * hides its progress, shows the error unless it was already handled, and the failed login is
 * tracked.
 */
class GoogleLoginErrorCallback(private val target: OnBoardPresenter) : Function2<Any?, Any?, Any?> {
    override fun invoke(failure: Any?, callFailed: Any?): Any? {
        val presenter = target
        val error = failure as PopupState
        val view = presenter.view() as OnBoardView?
        if (view != null) {
            (view as OnBoardActivity).hideProgressView()
        }
        val currentView = presenter.view() as OnBoardView?
        if (currentView != null) {
            val activity: BaseActivity = currentView as OnBoardActivity
            if (!error.hasImage) {
                activity.showWebServiceError(error)
            }
        }
        // The login failure is tracked even when the error was already handled. The first
        // argument is an empty string, and the provider is always GOOGLE.
        val analyticsHolder = AnalyticsHolder.instance
        if (analyticsHolder != null) {
            val tracker = analyticsHolder.tracker as MixpanelTracker?
            if (tracker != null) {
                tracker.trackLoginFailed("", OnBoardActivity.AuthProvider.GOOGLE.value, error.message)
            }
        }
        return Unit
    }
}
