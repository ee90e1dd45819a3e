package unnamed

import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter

/**
 * Success of the Google sign-in token exchange (OnBoardPresenter.authenticateWithGoogle, kind 0): the body is the
 * same auth answer the web login hands back (responseType with its code), so it goes to the screen's
 * handleAuthResponse. A body that is no JSON object shows the "API response not found" error.
 */
class OnBoardCallback(
    @JvmField val presenter: OnBoardPresenter,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(response: Any?): Any? {
        val activity = presenter.view as OnBoardActivity? ?: return Unit
        activity.hideProgressView()
        val data = (response as? String)?.let { GsonUtils.fromJsonMap(it) } as Map<String, *>?
        if (data == null) {
            presenter.handleAuthError(PopupState().apply { title = "API response not found" })
            return Unit
        }
        activity.handleAuthResponse(data)
        return Unit
    }
}
