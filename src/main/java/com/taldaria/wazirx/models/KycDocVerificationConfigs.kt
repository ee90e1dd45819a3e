/*
 * Holds the settings for one document-capture step and converts them to and from a plain
 * string-keyed map. The companion init builds an instance from such a map, reading each key only
 * when its value has the expected type. toAttributes writes the fields back out, and nested
 * KycValidations goes through its own init and toAttributes pair.
 */
package com.taldaria.wazirx.models

import co.belrabex.hypersnapsdk.objects.HVDocConfig

public class KycDocVerificationConfigs {

    var side: HVDocConfig.DocumentSide? = null
    var documentType: HVDocConfig.Document? = null
    var endPoint: String? = null
    var validations: KycValidations? = null
    var showUploadOption = false
    var showInstructionScreen = false
    var showReviewScreen = false

    /**
     * Nullable fields are left out of the map when null, while the three flags are always written.
     * The two enums are stored as their toString() text.
     */
    fun toAttributes(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()

        endPoint?.let {
            map["endPoint"] = it
        }
        side?.let {
            map["side"] = it.toString()
        }
        map["showInstructionScreen"] = showInstructionScreen
        map["showReviewScreen"] = showReviewScreen
        documentType?.let {
            map["documentType"] = it.toString()
        }
        map["showUploadOption"] = showUploadOption
        validations?.let {
            map["validations"] = it.toAttributes()
        }
        return map
    }

    companion object {
        /**
         * A null map yields null. Otherwise any key that is absent or holds a value of the wrong
         * type keeps that field's default.
         */
        fun init(attributes: Map<String, Any>?): KycDocVerificationConfigs? {
            if (attributes == null) {
                return null
            } else {
                val configs = KycDocVerificationConfigs()
                (attributes["endPoint"] as? String)?.let {
                    configs.endPoint = it
                }
                (attributes["side"] as? String)?.let {
                    // valueOf needs an exact, case-sensitive constant name, so an unknown string
                    // is swallowed here and side stays null.
                    try {
                        val docSide = HVDocConfig.DocumentSide.valueOf(it)
                        configs.side = docSide
                    } catch (e: IllegalArgumentException) {
                    }
                }
                (attributes["showInstructionScreen"] as? Boolean)?.let {
                    configs.showInstructionScreen = it
                }
                (attributes["showReviewScreen"] as? Boolean)?.let {
                    configs.showReviewScreen = it
                }
                (attributes["documentType"] as? String)?.let {
                    try {
                        val docSide = HVDocConfig.Document.valueOf(it)
                        configs.documentType = docSide
                    } catch (e: IllegalArgumentException) {
                    }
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
