/*
 * Describes the face-verification KYC step, built from parsed face configs and an SDK token. It
 * always needs the camera permission and is run by OpenKycFaceVerificationHandler. It writes its
 * data back under the same "config" and "belraBexToken" keys that init reads.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.KycFaceVerificationActionResponse
import com.taldaria.wazirx.models.KycFaceVerificationConfigs

class OpenKycFaceVerificationAction(
        val faceVerificationConfigs: KycFaceVerificationConfigs,
        val token: String) : BaseAction<KycFaceVerificationActionResponse>() {

    init {
        type = ActionType.OPEN_KYC_FACE_VERIFICATION_ACTION
    }

    companion object {
        /**
         * Returns null if the attributes are null, "config" does not parse, "belraBexToken" is
         * not a String, or the base init does not return this type.
         */
        fun init(attributes: Map<String, Any?>? = null): OpenKycFaceVerificationAction? {
            // Each required part returns null when it is missing. For example, a valid "config"
            // with no "belraBexToken" String gives no action.
            attributes ?: return null
            val configs = KycFaceVerificationConfigs.init(attributes["config"] as? Map<String, Any>)
                    ?: return null
            val token = attributes["belraBexToken"] as? String ?: return null
            return BaseAction.init(OpenKycFaceVerificationAction(configs, token), attributes)
                    as? OpenKycFaceVerificationAction ?: return null
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenKycFaceVerificationHandler::class.java
    }

    override val isCameraPermissionRequired: Boolean get() = true

    override fun toAttributes(): Map<String, Any> {
        // The base attributes are extended in place, so these two keys replace any base entries
        // with the same names.
        val map = super.toAttributes() as MutableMap<String, Any>
        map["config"] = faceVerificationConfigs.toAttributes()
        map["belraBexToken"] = token
        return map
    }
}
