package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.faceCapture.view.FaceCaptureActivity

/**
 * Clicks of the selfie step: 0 (help) opens customer support, 1 (next) starts the face capture,
 * 2 (upload) picks a selfie from the gallery, 3 (back) closes the step.
 */
class FaceCaptureClickListener(val activity: FaceCaptureActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> OpenCustomerSupportAction(null, null).trigger(activity, null)
            1 -> (activity.presenter as FaceCapturePresenter?)?.startFaceCapture()
            2 -> (activity.presenter as FaceCapturePresenter?)?.pickFromGallery()
            else -> activity.finish()
        }
    }
}
