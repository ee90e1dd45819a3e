/*
 * Picks a verification screen from the user profile held by the service locator. It tests in order
 * whether verification is required, whether the user is eligible for re-KYC or for resubmission,
 * and whether level one is verified, with country selection as the fallback. Each branch starts
 * one screen and reports success at once. The re-KYC branch is the exception: it triggers a native
 * KYC action and reports success only when that action completes.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity
import com.taldaria.wazirx.views.login.VerifyKycActivity
import unnamed.ServiceLocator

class OpenUserVerificationHandler : BaseActionHandler<OpenUserVerificationAction, BaseActionResponse>() {
    override fun performAction() {
        val userProfile = ServiceLocator.getInstance().userProfile

        // A null profile skips this branch, and each later branch re-reads the profile and treats
        // null as false.
        if (null != userProfile && userProfile.userVerificationRequired(null)) {
            val intent = Intent(this, VerifyKycActivity::class.java)

            startActivity(intent)
            completedAction(true, null)
        } else if (ServiceLocator.getInstance().userProfile?.userEligibleForReKyc == true) {
            val action = OpenNativeKycAction(null, null, KycWorkflow.REKYC, null)

            // The nested action inherits this action's source.
            action.source = this.action.source

            action.trigger(this, object : BaseAction.ActionCompletionEvent {
                override fun onActionCompletion(response: BaseActionResponse?) {
                    completedAction(true, null)
                }
            })
        } else if (ServiceLocator.getInstance().userProfile?.userEligibleForResubmitKyc == true) {
            val profile = ServiceLocator.getInstance().userProfile

            if (null !== profile) {
                val kycType = profile.getkycType()

                // A missing or blank KYC type falls back to country selection, so the multi-level
                // screen opens only with showLevel, the country code and a non-blank KYC type.
                if (null !== kycType && !kycType.isBlank()) {
                    val intent = Intent(this, KycMultiLevelTabActivity::class.java)

                    intent.putExtra("showLevel", this.action.showLevel)
                    intent.putExtra("countryCode", profile.countryCode)
                    intent.putExtra("kycType", kycType)

                    startActivity(intent)

                    completedAction(true, null)
                } else {
                    openCountrySelectionScreen()
                }
            } else {
                openCountrySelectionScreen()
            }
        } else if (ServiceLocator.getInstance().userProfile?.isKycL1Verified() == true) {
            val userProfile = ServiceLocator.getInstance().userProfile
            val kycType = userProfile?.getkycType()

            // Same rule as the resubmit branch: the tabbed screen needs a non-null profile and a
            // non-blank KYC type, otherwise country selection opens.
            if (null !== userProfile && null !== kycType && !kycType.isBlank()) {
                val intent = Intent(this, KycMultiLevelTabActivity::class.java)

                intent.putExtra("showLevel", this.action.showLevel)
                intent.putExtra("countryCode", userProfile.countryCode)
                intent.putExtra("kycType", kycType)

                startActivity(intent)

                completedAction(true, null)
            } else {
                openCountrySelectionScreen()
            }
        } else {
            openCountrySelectionScreen()
        }
    }

    /**
     * Shared fallback for every branch that lacks a usable profile or KYC type; reports success
     * right after starting the screen.
     */
    fun openCountrySelectionScreen() {
        val intent = Intent(this, CountryActivity::class.java)

        startActivity(intent)
        completedAction(true, null)
    }
}
