package unnamed

import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity

/** Presenter of the selfie review screen; the upload itself is started by its click listener. */
class SelfieImagePresenter : UploadPresenter() {

    /** The selfie was uploaded: its image id, under the key the server gives it, joins the step's cache and the step ends. */
    fun onSuccess(result: Any?) {
        val activity = getView() as SelfieImageUploadActivity? ?: return
        // the server's check of the upload, read as the document upload reads it
        val check = KycVerificationResult.fromJson(result as? String ?: GsonUtils.toJson(result))
        val key = check?.uuidKey
        val id = check?.uuid
        if (key != null && id != null) activity.stepCache[key] = id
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
