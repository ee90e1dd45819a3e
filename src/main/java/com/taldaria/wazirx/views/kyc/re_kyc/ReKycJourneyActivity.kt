/*
 * Runs the re-KYC checkpoint journey on top of the checkpoint-step screen. onCreate shows
 * progress, reads the kyc_details_correct extra into kycDetailsCorrect, clears session data and
 * then requests account settings. refreshData merges every stored checkpoint section from
 * ServiceLocator.rekycData into one map and passes it to GetFingerprintAction, wrapped in a
 * completion object that depends on kycDetailsCorrect. notifyEvent drops a reopened checkpoint's
 * stored section and persists the map before opening that step.
 */
package com.taldaria.wazirx.views.kyc.re_kyc

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.action.GetFingerprintAction
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity

import unnamed.ReKycJourneyCallback
import unnamed.KycWorkflowRequest
import unnamed.ReKycResponseHandler
import unnamed.FingerprintCompletionListener
import unnamed.ReKycAccountSettingsCallback
import unnamed.ReKycSubmitCompletion
import unnamed.ServiceLocator
import unnamed.CheckPoint
import unnamed.CheckpointsStepAnalytics
import unnamed.DialogDismissHandler
import unnamed.AppPreferenceStore

class ReKycJourneyActivity : CheckpointsStepActivity() {
    /**
     * Set once in onCreate from the intent; it chooses the refreshData branch and is passed to
     * submitWorkflow.
     */
    var kycDetailsCorrect: Boolean = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    public override fun refreshData() {
        if (kycDetailsCorrect) {
            showProgress(true)
            // Either extra may be missing; a null value means the matching id_document key is not
            // added.
            val selectedDocumentCountry = intent.getStringExtra("countryCode")
            val selectedDocumentType = intent.getStringExtra("kycType")
            // Merge the stored data of all checkpoints into one payload
            val rekycPayload = HashMap<String, Any>()
            // Later sections overwrite earlier ones on duplicate keys, and an empty rekycData
            // gives an empty payload.
            for (section in ServiceLocator.getInstance().rekycData.values) {
                rekycPayload.putAll(section)
            }
            if (selectedDocumentCountry != null) {
                // Written after the merge, so it replaces any id_document[country] value that came
                // from a section.
                rekycPayload["id_document[country]"] = selectedDocumentCountry
            }
            if (selectedDocumentType != null) {
                rekycPayload["id_document[type]"] = selectedDocumentType
            }
            GetFingerprintAction()
                .trigger(
                    this,
                    ReKycSubmitCompletion(rekycPayload, selectedDocumentCountry, selectedDocumentType, this)
                )
        } else {
            // Same merge without the document keys, handed to a different completion listener.
            showProgress(true)
            val rekycPayload = HashMap<String, Any>()
            for (section in ServiceLocator.getInstance().rekycData.values) {
                rekycPayload.putAll(section)
            }
            GetFingerprintAction().trigger(this, FingerprintCompletionListener(rekycPayload, this))
        }
    }

    override fun notifyEvent(event: CheckPoint) {
        val id = event.key
        if (id != null) {
            val rekycPayload = ServiceLocator.getInstance().rekycData
            // The section is removed and the map saved only when this key is stored; otherwise the
            // stored data is left unchanged.
            if (rekycPayload.size != 0 && rekycPayload.containsKey(id)) {
                rekycPayload.remove(id)
                AppPreferenceStore.saveRekycData(rekycPayload)
            }
        }
        // Runs even when the checkpoint has no key.
        openStep(event)
    }

    /** With every step done the button reads submit instead of proceed. */
    override fun populateViews(data: CheckpointsStepAnalytics) {
        super.populateViews(data)
        binding.nextButton.setText(if (getFirstPendingStep() == null) R.string.submit else R.string.proceed)
    }

    fun showUnderReviewMessage() {
        showSuccessMessage(getString(R.string.kyc_under_Review_title), DialogDismissHandler(this, 21))
    }

    fun submitReKyc() {
        KycWorkflowRequest().submitWorkflow(
            null,
            null,
            null,
            KycWorkflow.REKYC,
            kycDetailsCorrect,
            ReKycJourneyCallback(this, 0),
            ReKycResponseHandler(this, 0)
        )
    }

    fun showProgress(state: Boolean) {
        val buttons = ArrayList<Button>()
        buttons.add(binding.nextButton)
        // Only the next button is passed; a false state hides the progress view instead.
        if (state) showProgressView(binding.stepsLayout, buttons, true, 0) else hideProgressView()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        showProgress(true)
        kycDetailsCorrect = intent.extras?.getBoolean("kyc_details_correct", false) ?: false

        // Session data is cleared before the account settings request starts.
        ServiceLocator.getInstance().clearSessionData()
        ServiceLocator.getInstance().fetchAccountSettings(
            true,
            ReKycAccountSettingsCallback(this)
        )
    }

    override fun updateAppearance() {
        super.updateAppearance()
        // The safe call skips the refresh while the list has no adapter yet.
        binding.stepsList.adapter?.notifyDataSetChanged()
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        (binding.toolbarBinding.titleText as TextView).setText(R.string.rekyc)
        // populateViews later switches this to submit once no step is pending.
        binding.nextButton.setText(R.string.proceed)
    }
}
