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

    companion object {
        /**
         * The check in the server's answer: {status, uuid, uuid_key, reasons: [{code, message}],
         * fields: {key: {value, confidence, format}}}; null when the status is no ReviewStatus value.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromJson(response: String?): KycVerificationResult? {
            val it = response?.let { GsonUtils.fromJsonMap(it) } ?: return null
            val status = ReviewStatus.values().find { review -> review.value == it["status"] as? String }
                ?: return null
            val kycResult = KycVerificationResult()
            kycResult.status = status
            (it["uuid"] as? String)?.let { string -> kycResult.uuid = string }
            (it["uuid_key"] as? String)?.let { string -> kycResult.uuidKey = string }
            (it["reasons"] as? List<Map<String, Any?>?>).orEmpty().forEach { map ->
                map?.let {
                    val reason = Label()
                    (it["message"] as? String)?.let { string -> reason.text = string }
                    kycResult.reasons.add(reason)
                }
            }
            (it["fields"] as? Map<String, Any?>)?.entries?.forEach { (key, value) ->
                (value as? Map<String, Any?>)?.let { field ->
                    val extractedField = ExtractedField()
                    (field["value"] as? String)?.let { string -> extractedField.value = string }
                    (field["format"] as? String)?.let { string -> extractedField.format = string }
                    kycResult.fields[key] = extractedField
                }
            }
            return kycResult
        }
    }
}
