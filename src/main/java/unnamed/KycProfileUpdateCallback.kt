package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity

/**
 * End of the user details update started from the KYC levels screen (after 2FA): the account
 * settings are fetched again so the screen shows the updated profile.
 */
class KycProfileUpdateCallback(private val activity: KycMultiLevelTabActivity) : BaseAction.ActionCompletionEvent {
    override fun onActionCompletion(response: BaseActionResponse?) {
        val presenter = activity.presenter as KycPresenter? ?: return
        ServiceLocator.getInstance().fetchAccountSettings(true, UserProfileRefreshCallback(presenter, 4))
    }
}
