package unnamed

import android.content.Intent
import android.net.Uri
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter

/**
 * The auth URL of a sign-in provider, fetched from the onboarding screen (ResponseLambda kind 12): the
 * progress view is hidden and the URL is opened in the browser. The provider's answer comes back to the
 * screen as a deep link (OnBoardActivity.onNewIntent, handleAuthResponse).
 */
class AuthUrlCallback(@JvmField val presenter: OnBoardPresenter) : (Any?) -> Unit {

    override fun invoke(authUrl: Any?) {
        val activity = presenter.view() as OnBoardActivity? ?: return
        activity.hideProgressView()
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(authUrl as String)))
    }
}
