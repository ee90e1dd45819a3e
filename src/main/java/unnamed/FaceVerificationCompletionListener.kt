/*
 * Reacts to a completed face-verification action: if the presenter still has a view attached, a
 * response carrying a selfie image URI is handed to the capture activity's upload step with the
 * false flag. A response whose code equals either of two error codes ends the handling, and a null
 * response, a missing view or a missing URI does nothing.
 */
package unnamed

import com.taldaria.wazirx.models.KycDocVerificationActionResponse
import com.taldaria.wazirx.models.KycFaceVerificationActionResponse
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.views.kyc.faceCapture.view.FaceCaptureActivity

class FaceVerificationCompletionListener(val viewProvider: FaceCapturePresenter)
    : BaseAction.ActionCompletionEvent {

    override fun onActionCompletion(response: BaseActionResponse?) {
        (viewProvider.getAttachedView() as FaceCaptureView?)?.apply {
            // Both casts here throw if the response or the view has any other type.
            val faceVerificationResponse = response as KycFaceVerificationActionResponse?
            val activity = this as FaceCaptureActivity
            if (faceVerificationResponse != null) {
                if (faceVerificationResponse.code != null &&
                        (faceVerificationResponse.code
                        == KycDocVerificationActionResponse.ERROR_CODE_BACK_PRESS ||
                        faceVerificationResponse.code
                        == KycDocVerificationActionResponse.ERROR_CODE_BACK_PERM_DENY)) {
                    return
                }
                faceVerificationResponse.selfieImageUri?.let {
                    activity.openSelfieUpload(it, false)
                }
            }
        }
    }
}
