package unnamed

import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity

/**
 * Presenter of the level-3 KYC loading screen. Once the screen is attached it shows the progress
 * view and refreshes the profile; the profile callback (GrandMasterProfileCallback) then loads the KYC
 * journey, whose checkpoints are keyed by country, KYC type and sub type.
 */
class GrandMasterLoadingPresenter : Presenter2() {
    @JvmField
    var countryCode: String? = null

    @JvmField
    var kycType: String? = null

    @JvmField
    var kycSubType: String? = null

    /** The attached screen, or null once it is gone. */
    fun getActivity(): GrandMasterLoadingActivity? = view as GrandMasterLoadingActivity?

    fun get(): GrandMasterLoadingActivity? = getActivity()

    override fun onViewAttached() {
        super.onViewAttached()
        val activity = getActivity() ?: return
        activity.showProgressView(activity.binding.rootLayout as android.view.ViewGroup, emptyList(), false)
        ServiceLocator.getInstance().fetchAccountSettings(true, GrandMasterProfileCallback(this))
    }
}
