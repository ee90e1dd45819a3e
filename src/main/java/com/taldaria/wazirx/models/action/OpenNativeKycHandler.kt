/*
 * Starts the screen for the action's KYC workflow: the journey screen for KYC and the re-KYC check
 * screen for REKYC. The action's fields and source go along as extras, and success is reported
 * without waiting for the screen to finish.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity

class OpenNativeKycHandler : BaseActionHandler<OpenNativeKycAction, BaseActionResponse>() {

    override fun performAction() {
        val kycIntent: Intent
        // With no else branch, this when must cover every KycWorkflow value so that kycIntent is
        // assigned on every path; a new value needs its own branch.
        when (action.kycWorkflow) {
            KycWorkflow.KYC -> {
                kycIntent = Intent(this, KycJourneyActivity::class.java)
            }
            KycWorkflow.REKYC -> {
                kycIntent = Intent(this, ReKycCheckActivity::class.java)
            }
        }
        kycIntent.putExtra("countryCode", action.countryCode)
        kycIntent.putExtra("kycType", action.kycType)
        kycIntent.putExtra("kycSubType", action.kycSubType)
        kycIntent.putExtra("kycWorkflow", action.kycWorkflow)
        kycIntent.putExtra("source", action.source)
        this.startActivity(kycIntent)

        completedAction(true, null)
    }

}
