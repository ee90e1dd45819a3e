package unnamed

import com.taldaria.wazirx.models.KycDocVerificationActionResponse
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse

/**
 * The end of the document capture (OpenKycDocVerificationAction) started from the document capture
 * screen: the captured image goes to the upload screen. A back press or a denied camera
 * permission ends the flow without it; nothing happens when the capture gave no image.
 */
class DocVerificationCallback(val presenter: DocumentCapturePresenter) : BaseAction.ActionCompletionEvent {

    override fun onActionCompletion(data: BaseActionResponse?) {
        val response = data as KycDocVerificationActionResponse? ?: return
        if (response.code == KycDocVerificationActionResponse.ERROR_CODE_BACK_PRESS ||
            response.code == KycDocVerificationActionResponse.ERROR_CODE_BACK_PERM_DENY
        ) {
            return
        }
        val path = response.docImageUri ?: return
        presenter.captureActivity?.startDocImageUpload(path)
    }
}
