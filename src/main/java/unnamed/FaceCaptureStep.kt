package unnamed

import com.taldaria.wazirx.views.kyc.faceCapture.view.FaceCaptureActivity

/** A KYC step that captures (or uploads) a selfie. */
class FaceCaptureStep : KycStepData() {
    var properties: FaceCaptureProperties? = null

    override fun getActivityClass(): Class<*> = FaceCaptureActivity::class.java
}
