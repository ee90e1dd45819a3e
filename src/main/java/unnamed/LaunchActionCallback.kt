package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.views.home.HomeActivity

/** Hears the end of the launch status' action: the home screen then re-reads its login-dependent tabs. */
class LaunchActionCallback(private val activity: HomeActivity) : BaseAction.ActionCompletionEvent {

    override fun onActionCompletion(data: BaseActionResponse?) {
        if (!activity.isFinishing) {
            activity.updateTabsForLoginState()
        }
    }
}
