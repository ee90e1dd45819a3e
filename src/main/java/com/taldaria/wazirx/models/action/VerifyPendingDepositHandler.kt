/*
 * Leads the user to verify the sender of one deposit. It first loads travel-rule metadata. It then
 * looks for the deposit among the wallet's deposits and, failing that, among the travel-rule
 * pending deposits. It opens the verification screen with whichever match it finds. Each step
 * starts from the previous step's callback, so the steps run strictly in order. The handlers here
 * each finish with one completedAction call, which is false when metadata is null, a request fails
 * or no deposit matches.
 */
package com.taldaria.wazirx.models.action

import unnamed.ServiceLocator
import android.content.Intent
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.TravelRuleMetadata
import com.taldaria.wazirx.models.TravelRulePendingDepositsResponse
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity
import unnamed.GsonUtils
import unnamed.PopupState
import unnamed.TravelRuleRequest
import unnamed.TravelRulePendingDepositsRequest
import unnamed.AppSessionManager

public class VerifyPendingDepositHandler : BaseActionHandler<VerifyPendingDepositAction, BaseActionResponse>() {
    override fun performAction() {
        // The metadata serves only as a gate: any non-null result lets the lookup go ahead, and
        // its contents are never read.
        TravelRuleRequest().fetch({ onTravelRuleMetadataLoaded(it as TravelRuleMetadata?) }, this::onMetadataFailed)
    }


    private fun onTravelRuleMetadataLoaded(metadata: TravelRuleMetadata?) {
        if (metadata == null) {
            completedAction(false, null)
        } else {
            checkIfDepositExists()
        }
    }

    private fun onMetadataFailed(state: PopupState, retryable: Boolean) {
        completedAction(false, null)
    }

    private fun checkIfDepositExists() {
        val walletsAssistant = ServiceLocator.instance.walletsAssistant
        val depositId = action.depositId
        val onChecked: (Deposit?) -> Unit = this::onDepositChecked
        // getDeposit is called inside the load callback, so it runs after loadDeposits reports
        // back, not before.
        walletsAssistant.loadDeposits(false, { onChecked(walletsAssistant.getDeposit(depositId)) }, null)
    }

    private fun onDepositChecked(deposit: Deposit?) {
        if (deposit != null) {
            openVerifyDepositActivity(deposit)
        } else {
            loadPendingDeposits()
        }
    }

    private fun loadPendingDeposits() {
        val request = TravelRulePendingDepositsRequest()
        val onLoaded: (TravelRulePendingDepositsResponse?) -> Unit = this::onPendingDepositsLoaded
        val onFailed: (PopupState, Boolean) -> Unit = this::onPendingDepositsLoadFailed
        request.execute(
            forceRefresh = true,
            onResponse = { body ->
                @Suppress("UNCHECKED_CAST")
                onLoaded((GsonUtils.fromJsonMap(body) as Map<String, Any>?)?.let { TravelRulePendingDepositsResponse.init(it) })
            },
            onError = onFailed
        )
    }

    private fun onPendingDepositsLoaded(response: TravelRulePendingDepositsResponse?) {
        // Matches the action's depositId against referenceId: a pending deposit with referenceId
        // 42 matches depositId 42. A null response or deposit list also gives null.
        val deposit = response?.deposits?.firstOrNull { it.referenceId == action.depositId }
        if (deposit == null) {
            completedAction(false, null)
        } else {
            openVerifyDepositActivity(deposit)
        }
    }

    private fun onPendingDepositsLoadFailed(popupState: PopupState, retryable: Boolean) {
        completedAction(false, null)
    }

    private fun openVerifyDepositActivity(deposit: Deposit) {
        val intent = Intent(this, VerifyTravelRuleDepositSenderActivity::class.java)
        // The deposit travels as JSON of its attributes map under EXTRA_DEPOSIT, and the activity
        // has to read it from that key.
        intent.putExtra("EXTRA_DEPOSIT", GsonUtils.toJson(deposit.toAttributes()))
        startActivity(intent)
        // Success is reported right after the activity starts, not when the user finishes
        // verifying.
        completedAction(true, null)
    }
}
