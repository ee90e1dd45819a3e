/*
 * Declares the KYC document verification action, built from a parsed config map and a token
 * string. It writes both back under the same keys, config and belraBexToken, so init can rebuild
 * it. It answers with KycDocVerificationActionResponse and asks for camera permission.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.KycDocVerificationActionResponse
import com.taldaria.wazirx.models.KycDocVerificationConfigs

class OpenKycDocVerificationAction(
    val docVerification: KycDocVerificationConfigs,
    val token: String
) : BaseAction<KycDocVerificationActionResponse>() {
    init {
        type = ActionType.OPEN_KYC_DOC_VERIFICATION_ACTION
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenKycDocVerificationAction? {
            // Without attributes there is nothing to build the required values from.
            attributes ?: return null
            // Returns null when the config can't be parsed or belraBexToken is missing or not a
            // string, since both are required constructor values.
            return init(
                OpenKycDocVerificationAction(
                    docVerification = KycDocVerificationConfigs.init(attributes["config"] as? Map<String, Any>) ?: return null,
                    token = attributes["belraBexToken"] as? String ?: return null,
                ), attributes
            ) as? OpenKycDocVerificationAction
        }
    }

    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutableMap().apply {
            // The config is stored as its own attribute map, which KycDocVerificationConfigs.init
            // parses again.
            put("config", docVerification.toAttributes())
            put("belraBexToken", token)
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenKycDocVerificationHandler::class.java
    }

    /**
     * This always returns true, so every instance of this action reports that it needs the camera.
     */
    override val isCameraPermissionRequired: Boolean get() {
        return true
    }

}
