package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.settings.AccountSettingsActivity

/**
 * Fresh account settings for the account settings screen: when GSTIN applies to the user, the
 * GSTIN details are loaded next (their callback rebuilds the list); otherwise the list is rebuilt
 * at once. A failure shows the error and hides the progress.
 */
class AccountSettingsProfileCallback(private val activity: AccountSettingsActivity) : AccountSettingsCallback {

    override fun onSuccess(profile: UserProfile) {
        val session = ServiceLocator.get()
        if (session.isGstinEnabled()) {
            val callback = AccountSettingsGstinCallback(activity)
            GstinFetcher().fetchUserGstin(false, GstinResponseHandler(session, callback), GstinErrorHandler(callback))
        } else {
            activity.buildItems()
            activity.adapter?.updateItems(activity.items)
            activity.hideProgressView()
        }
    }

    override fun onFailure(error: PopupState) {
        activity.showWebServiceError(error)
        activity.hideProgressView()
    }
}
