/*
 * Carries the parameters of a native KYC flow (type, subtype, country code and workflow) and
 * round-trips them through an attribute map. init reads these values from the map, then hands the
 * built action to BaseAction.init. toAttributes writes the same keys back and leaves out any null
 * string. OpenNativeKycHandler reads these fields to choose and start the screen.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.KycWorkflow
import unnamed.copy

class OpenNativeKycAction : BaseAction<BaseActionResponse> {

    val kycType: String?
    val kycSubType: String?
    val countryCode: String?
    val kycWorkflow: KycWorkflow

    override fun getActionHandlerClass(): Class<*> {
        return OpenNativeKycHandler::class.java
    }

    constructor(kycType: String?, kycSubType: String?, kycWorkflow: KycWorkflow, countryCode: String?) : super() {
        this.kycType = kycType
        this.kycSubType = kycSubType
        this.kycWorkflow = kycWorkflow
        this.countryCode = countryCode
        type = ActionType.OPEN_NATIVE_KYC_ACTION
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun toAttributes(): Map<String, Any?> = super.toAttributes().copy().apply {
        kycType?.also { this["kycType"] = it }
        kycSubType?.also { this["kycSubType"] = it }
        countryCode?.also { this["countryCode"] = it }
        // The workflow is always written, as its value string, which KycWorkflow.find reads back
        // in init.
        this["kycWorkflow"] = this@OpenNativeKycAction.kycWorkflow.value
    }

    companion object {

        fun init(attributes: Map<String, Any>? = null): OpenNativeKycAction? {
            // A null map yields no action at all.
            attributes ?: return null
            val kycType = attributes["kycType"] as? String
            val kycSubType = attributes["kycSubType"] as? String
            // When find returns null, the workflow falls back to KycWorkflow.KYC, so the field is
            // never null.
            val kycWorkflow = KycWorkflow.find(attributes["kycWorkflow"] as? String) ?: KycWorkflow.KYC
            val countryCode = attributes["countryCode"] as? String

            return (BaseAction.init(OpenNativeKycAction(kycType, kycSubType, kycWorkflow, countryCode), attributes) as? OpenNativeKycAction)
        }
    }

}
