/*
 * Handles the profile refresh that starts when the level-3 KYC loading screen attaches. A failure
 * hides the progress view and shows the error on the screen. On success it hides the progress view
 * and shows it again on the root layout, then sends a GET request. The response and error of that
 * request go to loading handlers built on the same presenter, so the screen stays busy until those
 * handlers run.
 */
package unnamed

import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity

/**
 * The profile refresh of the level-3 KYC loading screen: a failure is shown on the screen; on
 * success the progress stays up and the level-3 KYC journey is loaded.
 */
class GrandMasterProfileCallback(@JvmField val target: GrandMasterLoadingPresenter) : ProfileFetchListener {

    /**
     * The screen is read from the presenter on each call, so a detached screen (null view) is
     * skipped without error.
     */
    override fun profileFetchFailed(error: ApiError) {
        val presenter = target
        (presenter.view as GrandMasterLoadingActivity?)?.hideProgressView()
        (presenter.view as GrandMasterLoadingActivity?)?.showWebServiceError(error)
    }

    override fun profileFetched(profile: UserProfile) {
        val presenter = target
        (presenter.view as GrandMasterLoadingActivity?)?.hideProgressView()
        val activity = presenter.view as GrandMasterLoadingActivity?
        if (activity != null) {
            val rootLayout = activity.binding.rootLayout
            activity.showProgressView(rootLayout as android.view.ViewGroup, emptyList(), false, 0)
        }

        // The request carries no body. Its response goes through ResponseHandler, which also gets
        // the error handler, while request errors go straight to the error handler.
        val request: ApiRequest = JsonApiRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://api.trading.example/falcon/api/v1.0/kyc/journey/l3"
        val successHandler = LoadingSuccessHandler(presenter, 1)
        val errorHandler = LoadingStateHandler(presenter, 1)
        request.execute(
            onResponse = { ResponseHandler<Any?>(request, errorHandler, successHandler, 23).invoke(it) },
            onError = { error, flag -> errorHandler.invoke(error, flag) }
        )
    }
}
