package unnamed

import com.taldaria.wazirx.views.kyc.docCapture.view.DocumentCaptureActivity

/** A KYC step that captures (or uploads) one side of a document. */
class DocumentCaptureStep : KycStepData() {
    var properties: ImageUploadParams? = null

    /** The capture parameters: [properties]. */
    var uploadParams: ImageUploadParams?
        get() = properties
        set(value) {
            properties = value
        }

    override fun getActivityClass(): Class<*> = DocumentCaptureActivity::class.java
}
