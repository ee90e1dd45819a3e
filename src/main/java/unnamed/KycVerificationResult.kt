package unnamed

import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity.ReviewStatus

/**
 * The server's check of an uploaded KYC document (ApiResponseHandler2 kind 17): its review status,
 * the upload's uuid and key, the reasons given (each as a Label) and the fields read from it by key.
 */
class KycVerificationResult {
    @JvmField
    var status: ReviewStatus? = null

    @JvmField
    var uuid: String? = null

    @JvmField
    var uuidKey: String? = null

    @JvmField
    val reasons: MutableList<Label> = ArrayList()

    @JvmField
    val fields: MutableMap<String, ExtractedField> = LinkedHashMap()
}
