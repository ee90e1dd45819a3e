package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.exchange.futures.activation.FuturesActivationActivity

/**
 * Fresh account settings after the futures activation page: a profile without futures activated
 * (or a failed load) closes the screen; otherwise the futures positions are refreshed (forced)
 * and the screen completes the activation.
 */
class FuturesActivationProfileCallback(private val activity: FuturesActivationActivity) : AccountSettingsCallback {

    override fun onSuccess(profile: UserProfile) {
        if (profile.futuresActivated) {
            val completed = FuturesActivationDoneCallback(activity)
            ServiceLocator.get().futuresPositionManager.fetchPositions({ positions -> completed.invoke(positions) }, true)
        } else {
            activity.finish()
        }
    }

    override fun onFailure(error: PopupState) {
        activity.finish()
    }
}
