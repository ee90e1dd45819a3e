package unnamed

import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter

/**
 * The failure of fetching a sign-in provider's auth URL on the onboarding screen (ResponseLambda
 * kind 12), called with (error, silent). The progress view is hidden, an error not handled yet is
 * shown, and the failed login is tracked with the provider's name.
 */
class AuthUrlErrorCallback(
    @JvmField val presenter: OnBoardPresenter,
    @JvmField val provider: OnBoardActivity.AuthProvider
) : (Any?, Any?) -> Unit {

    override fun invoke(error: Any?, silent: Any?) {
        val state = when (error) {
            is PopupState -> error
            is ApiError -> error.toPopupState()
            else -> PopupState()
        }
        val activity = presenter.view() as OnBoardActivity?
        if (activity != null) {
            activity.hideProgressView()
            if (!(error is ApiError && error.isHandled)) {
                activity.showWebServiceError(state)
            }
        }
        AnalyticsHolder.instance?.mixpanel?.trackLoginFailed("", provider.value, state.message)
    }
}
