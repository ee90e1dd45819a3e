/*
 * Decides what the re-KYC action does by checking the current user profile in a fixed order, and
 * each path completes the action once. Corporate KYC users get a not-applicable message and
 * eligible users get the re-KYC check screen. Users who are already verified get a message, and
 * anyone else is completed without any message.
 */
package com.taldaria.wazirx.models.action

import unnamed.AnalyticsHolder
import android.content.Intent

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity

import unnamed.MixpanelTracker
import unnamed.NotificationType
import unnamed.ServiceLocator

class OpenReKycHandler :
    BaseActionHandler<OpenReKycAction, BaseActionResponse>() {

    override fun performAction() {
        val currentUserProfile = ServiceLocator.getAppContext().userProfile
        // This check runs first, so a corporate profile gets the message even if it is also marked
        // eligible for re-KYC.
        if (currentUserProfile?.getkycType() == "corporate") {
            val message = getString(R.string.rekyc_not_applicable_message)
            // Completion waits for the message callback, so the action does not finish until the
            // message has been handled.
            showMessage(NotificationType.SUCCESS, message) {
                completedAction(true, null)
            }
            return
        }
        val userProfile = ServiceLocator.getAppContext().userProfile
        // A null profile skips this branch and also fails the verified check below, so it ends at
        // the completion with no message.
        if (userProfile != null && userProfile.userEligibleForReKyc) {
            val intent = Intent(this, ReKycCheckActivity::class.java)
            intent.putExtra("kycWorkflow", KycWorkflow.REKYC)
            (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.trackRekycStarted(action.source)
            startActivity(intent)
            completedAction(true, null)
            return
        }
        if (ServiceLocator.getAppContext().userProfile?.isUserVerified() == true) {
            val message = getString(R.string.rekyc_already_verified_message)
            showMessage(NotificationType.SUCCESS, message) {
                completedAction(true, null)
            }
            return
        }
        completedAction(true, null)
    }
}
