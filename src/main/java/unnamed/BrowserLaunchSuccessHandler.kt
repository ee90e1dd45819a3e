package unnamed

import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity

/**
 * The onboarding screen's login ([kind] 0) or sign-up (1) browser tab was closed: any progress the
 * screen shows for it is taken down; the user stays on the onboarding screen.
 */
class BrowserLaunchSuccessHandler(private val activity: OnBoardActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.hideProgressView()
    }
}
