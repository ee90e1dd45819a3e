package unnamed

import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.webservices.models.KycLevel2InfoResponse

/**
 * Presenter of the KYC level 2 (video verification) landing screen. The video session needs the camera, the
 * microphone and the location: each refresh asks for the first one still missing, and once all are granted it fetches
 * the level 2 session page (CallbackDispatcher5 kind 12 opens it; LambdaDispatcher3 kind 13 shows a failure).
 */
class KycLevel2LandingPresenter : BasePresenter() {

    override fun onViewAttached() {
        super.onViewAttached()
        refresh()
    }

    /** Asks for the next missing permission, or loads the session page when all are granted. */
    fun refresh() {
        val activity = view() as KycLevel2LandingActivity? ?: return
        when {
            !activity.isCameraPermissionGranted() -> activity.requestCameraPermission()
            !activity.isMicrophonePermissionGranted() -> activity.requestMicrophonePermission()
            !activity.isLocationPermissionGranted() -> activity.requestLocationPermission()
            else -> reload()
        }
    }

    /** Fetches the level 2 session page (its URL) for the signed-in user. */
    fun reload() {
        val activity = view() as KycLevel2LandingActivity? ?: return
        activity.showProgressView(activity.binding.contentLayout as android.view.ViewGroup, emptyList(), false, 0)
        val request = PrivateApiRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://api.exchange.example/falcon/api/v2.0/kyc/level2/session"
        val onSuccess = KycLevel2SessionCallback(this)
        val onError = KycLevel2LandingErrorCallback(this)
        request.execute(
            onResponse = { response -> onSuccess.invoke(KycLevel2InfoResponse.init(GsonUtils.fromJsonMap(response))) },
            onError = { error, retry -> onError.invoke(error, retry) }
        )
    }
}
