package unnamed

import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity

/** Presenter of the selfie review screen; the upload itself is started by its click listener. */
class SelfieImagePresenter : UploadPresenter() {

    /** The selfie was uploaded: the ids the server gave it join the step's cache and the step ends. */
    fun onSuccess(result: Any?) {
        val activity = getView() as SelfieImageUploadActivity? ?: return
        val data: Map<*, *>? = when (result) {
            is Map<*, *> -> result
            is String -> JsonUtils2.fromJsonMap(result)
            else -> null
        }
        data?.forEach { (key, value) -> if (key != null && value != null) activity.stepCache[key.toString()] = value }
        activity.finishAnalysis(activity.stepCache)
    }

    /** The upload failed: the screen goes back to review with the error shown. */
    fun onError(error: Any?) {
        val activity = getView() as SelfieImageUploadActivity? ?: return
        activity.hideLoading()
        activity.applyState(BaseImageUploadActivity.ReviewStatus.REVIEW)
        when (error) {
            is ApiError -> activity.showWebServiceError(error)
            is PopupState -> activity.showWebServiceError(error)
        }
    }
}
