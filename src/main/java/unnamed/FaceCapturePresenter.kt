package unnamed

import com.taldaria.wazirx.models.KycFaceVerificationConfigs
import com.taldaria.wazirx.models.action.OpenKycFaceVerificationAction
import com.taldaria.wazirx.views.kyc.faceCapture.view.FaceCaptureActivity

/**
 * Presenter of the selfie step: starts the capture SDK's face capture for [step] and hands the
 * captured selfie to the upload screen (FaceVerificationCompletionListener).
 */
class FaceCapturePresenter(id: Int) : BasePresenter2(id) {
    @JvmField
    var step: FaceCaptureStep? = null

    /** Face capture without the SDK's own instruction, review or upload screens. */
    fun startFaceCapture() {
        val activity = getAttachedView() as FaceCaptureActivity? ?: return
        val configs = KycFaceVerificationConfigs()
        configs.endPoint = ""
        configs.showInstructionScreen = false
        configs.showReviewScreen = false
        configs.showUploadOption = false
        OpenKycFaceVerificationAction(configs, "").trigger(activity, FaceVerificationCompletionListener(this))
    }

    /** Picks a selfie from the gallery once read access is granted, else asks for it. */
    fun pickFromGallery() {
        val screen = getAttachedView() as FaceCaptureView? ?: return
        if (screen.isStorageReadPermissionGranted()) {
            (screen as FaceCaptureActivity).openGalleryPicker()
        } else {
            screen.requestStorageReadPermission()
        }
    }
}
