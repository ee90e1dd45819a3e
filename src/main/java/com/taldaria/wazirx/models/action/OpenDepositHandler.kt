/*
 * Carries out a deposit action by sending the user to the right deposit screen for the action's
 * currency. openDeposit first records a "fund deposit attempt" in Mixpanel, then checks the user's
 * KYC state and either shows an under-review alert, opens the fiat deposit screen for INR, or
 * opens the crypto deposit screen with the currency passed as an extra. Every branch calls
 * completedAction(true, null).
 */
package com.taldaria.wazirx.models.action

import unnamed.AnalyticsHolder
import android.content.Intent
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.VerificationStage
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity
import com.taldaria.wazirx.views.wallet.fiat.deposit.FiatDepositActivity
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiError
import unnamed.AppDialog
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import unnamed.ServiceLocator

class OpenDepositHandler : BaseActionHandler<OpenDepositAction, BaseActionResponse>() {
    private var walletDepositDialog: AppDialog? = null

    /**
     * A JSONException while building the Mixpanel properties is only printed, and the deposit flow
     * goes on.
     */
    private fun openDeposit(currency: String) {
        AnalyticsHolder.instance?.mixpanelTracker?.let {
            try {
                val mixpanelProperty = JSONObject()
                mixpanelProperty.put("asset symbol", currency)
                it.mixpanelAPI.track("fund deposit attempt", mixpanelProperty)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val userProfile =
            ServiceLocator.current().userProfile
        // This is true only for the two re-KYC verifying states, and false when there is no
        // profile.
        val isUnderReview =
            ((userProfile?.kycState == VerificationStage.KycState.REKYC_MANUAL_VERIFYING) || (userProfile?.kycState == VerificationStage.KycState.REKYC_AUTO_VERIFYING))
        // A user who is under verification is blocked with the alert unless they are in re-KYC
        // review; the action completes only when the alert's callback runs.
        if (userProfile != null
            && userProfile.isUnderVerification()
            && !isUnderReview
        ) {
            showKycUnderReviewAlert(null) {
                completedAction(true, null)
            }
            return
        } else if (currency.equals(
                getString(R.string.currency_inr_short),
                true
            )
        ) {
            AnalyticsHolder.instance?.moEngageManager?.let {
                val mProp = Properties()
                mProp.addAttribute("asset symbol", currency)
                MoEAnalyticsHelper.trackEvent(it.context, "fund deposit attempt", mProp)
            }
            val nextIntent =
                Intent(this, FiatDepositActivity::class.java)
            startActivity(nextIntent)
            completedAction(true, null)
        } else {
            val nextIntent = Intent(this, DepositActivity::class.java)
            nextIntent.putExtra("currency", currency)
            startActivity(nextIntent)
            completedAction(true, null)
        }
    }

    fun showError(error: ApiError) {
        showWebServiceError(error)
    }

    fun showCopiedText(message: String) {
        showSuccessMessage(message)

    }

    /**
     * This does nothing when no dialog is set.
     */
    fun closeTapped() {
        walletDepositDialog?.dismiss()
    }

    override fun performAction() {
        openDeposit(action.currency.currencyType)
    }


}
