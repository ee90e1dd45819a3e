/*
 * Holds settings for the face-capture step and converts them to and from a string-keyed map, the
 * same way the document-capture configs do but without a side or document type.
 */
package com.taldaria.wazirx.models

public class KycFaceVerificationConfigs {

    var endPoint: String? = null

    var showInstructionScreen = false
    var showReviewScreen = false
    var showUploadOption = false

    var validations: KycValidations? = null

    /**
     * endPoint and validations are omitted when null, while the three flags are always present, so
     * a round trip through init restores them.
     */
    fun toAttributes(): Map<String, Any?> {
        var map: MutableMap<String, Any?> = mutableMapOf()
        endPoint?.let {
            map["endPoint"] = it
        }
        map["showInstructionScreen"] = showInstructionScreen
        map["showReviewScreen"] = showReviewScreen
        map["showUploadOption"] = showUploadOption
        validations?.let {
            map["validations"] = it.toAttributes()
        }
        return map
    }

    companion object {
        /**
         * Returns null only for a null map. A value of the wrong type, such as the string "true"
         * for a flag, is ignored and the default false is kept.
         */
        fun init(attributes: Map<String, Any>?): KycFaceVerificationConfigs? {
            if (attributes == null) {
                return null
            } else {
                val configs = KycFaceVerificationConfigs()
                (attributes["endPoint"] as? String)?.let {
                    configs.endPoint = it
                }
                (attributes["showInstructionScreen"] as? Boolean)?.let {
                    configs.showInstructionScreen = it
                }
                (attributes["showReviewScreen"] as? Boolean)?.let {
                    configs.showReviewScreen = it
                }
                (attributes["showUploadOption"] as? Boolean)?.let {
                    configs.showUploadOption = it
                }
                (attributes["validations"] as? Map<String, Any>).let {
                    val validations = KycValidations.init(it)
                    validations?.let {
                        configs.validations = it
                    }
                }
                return configs
            }

        }
    }

}
