package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity

/**
 * Fresh account settings for the KYC levels screen: the profile becomes the screen's (and its
 * details list's) profile, then the levels load the first time; a failure shows the error state with retry. Nothing happens once the
 * screen is gone.
 */
class UserProfileRefreshCallback(private val presenter: KycPresenter, private val kind: Int) : AccountSettingsCallback {
    override fun onSuccess(profile: UserProfile) {
        val activity = presenter.getView() as KycMultiLevelTabActivity? ?: return
        activity.hideProgressView()
        activity.userProfile = profile
        activity.sessionHelper?.let {
            it.userProfile = profile
            it.notifyDataSetChanged()
        }
        // The levels load once: each later profile refresh only updates the cards (the tabs are added per load).
        if (activity.stepList.isEmpty()) loadLevels(activity)
    }

    /**
     * The levels of the screen's country, KYC type and subtype (ResponseLambda kind 7), listed by
     * KycMultiLevelTabCallback kind 1; a failure shows the error.
     */
    private fun loadLevels(activity: KycMultiLevelTabActivity) {
        val request = PrivateApiRequest("kyc levels")
        request.url = "https://api.exchange.example/falcon/api/v2.0/kyc/levels"
        val query = linkedMapOf<String, Any?>()
        presenter.countryCode?.let { query["countryCode"] = it }
        presenter.kycType?.let { query["kycType"] = it }
        presenter.kycSubType?.let { query["kycSubType"] = it }
        val onError = KycTabsErrorCallback(activity)
        val parser = ResponseLambda(7, onError, KycMultiLevelTabCallback(presenter, 1))
        request.execute(queryParams = query, onResponse = { parser(it) }, onError = { state, retry -> onError(state, retry) })
    }

    override fun onFailure(error: PopupState) {
        val activity = presenter.getView() as KycMultiLevelTabActivity? ?: return
        activity.hideProgressView()
        activity.showError(error)
    }
}
