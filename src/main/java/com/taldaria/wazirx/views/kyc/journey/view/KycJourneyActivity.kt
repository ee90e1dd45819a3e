/*
 * Runs the KYC checkpoint journey screen. On creation it shows progress and fetches account
 * settings through KycJourneyProfileCallback. refreshData merges the cached per-step form values
 * with the country and document type from the intent and passes them to a fingerprint action, and
 * populateViews draws the resulting step state. Retaking a document drops that checkpoint's cached
 * values, reopens the step and logs an analytics event. Both refreshData and startKycWorkflow read
 * the "countryCode" and "kycType" extras and return silently when either is missing.
 */
package com.taldaria.wazirx.views.kyc.journey.view

import androidx.core.graphics.Insets

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.action.GetFingerprintAction
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnalyticsHolder
import unnamed.CheckPoint
import unnamed.CheckpointsStepAnalytics
import unnamed.FingerprintCallback
import unnamed.KycErrorCallback
import unnamed.KycStepData
import unnamed.KycWorkflowRequest
import unnamed.MixpanelTracker
import unnamed.AppPreferenceStore
import unnamed.StartWorkflowCallback
import unnamed.KycJourneyProfileCallback
import unnamed.AppSessionManager

/**
 * Activity for displaying kyc journey.
 */
public class KycJourneyActivity : CheckpointsStepActivity() {

    /**
     * Progress is shown before the extras are checked, so a missing extra returns with the
     * progress view still showing.
     */
    override fun refreshData() {
        showProgress(true)
        val countryCode = intent.getStringExtra("countryCode") ?: return
        val type = intent.getStringExtra("kycType") ?: return
        // The session cache is a map of maps, and every inner map is flattened into one flat map,
        // so a key found in several inner maps keeps the value of the last one iterated.
        val cacheResult = AppSessionManager.loadSessionCacheMap()
        val cache = HashMap<String, String>()
        for (value in cacheResult.values) {
            @Suppress("UNCHECKED_CAST")
            val tmp = value as HashMap<String, String>
            cache.putAll(tmp)
        }
        // These two puts run after the merge, so the intent extras replace any cached values under
        // the same keys.
        cache["id_document[country]"] = countryCode
        cache["id_document[type]"] = type
        GetFingerprintAction().trigger(
            this,
            FingerprintCallback(cache, countryCode, type, this)
        )
    }

    /**
     * A null key, or a key that is not cached, skips the cache step, and the store is written only
     * when an entry was actually removed.
     */
    override fun onRetakeDocument(checkPoint: CheckPoint) {
        val key = checkPoint.key
        if (key != null) {
            val prefs = AppSessionManager.loadSessionCacheMap()
            if (prefs.isNotEmpty() && prefs.containsKey(key)) {
                prefs.remove(key)
                AppPreferenceStore.saveSessionCache(prefs)
            }
        }
        // The step is reopened before the tracker lookup, so a missing or non-Mixpanel tracker
        // still lets the retake go ahead and only skips the event.
        openStep(checkPoint)
        val tracker = AnalyticsHolder.instance?.tracker as MixpanelTracker? ?: return

        // This throws if the checkpoint has no steps or its first step is not KycStepData, and a
        // null title is logged as an empty string.
        val documentName = (checkPoint.steps[0] as KycStepData).title ?: ""

        try {
            val properties = JSONObject()
            properties.put("Document Name", documentName)
            properties.put("IsBrowser", false.toString())
            tracker.mixpanelAPI.track("Retake Document Click", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProgress(true)
        AppSessionManager.instance
            .fetchAccountSettings(true, KycJourneyProfileCallback(this))
    }

    override fun populateViews(state: CheckpointsStepAnalytics) {
        binding.let {
            it.stepTitle.text = state.title
            it.stepSubtitle.text = state.subtitle
            // With no pending step left the button reads Submit, otherwise Proceed.
            if (getFirstPendingStep() == null) {
                it.nextButton.text = getString(R.string.submit)
            } else {
                it.nextButton.text = getString(R.string.proceed)
            }
            // With no adapter attached the checkpoint list is skipped, but the titles and button
            // are still set.
            adapter?.let { a ->
                a.extra = state.checkpoints
                a.notifyDataSetChanged()
            }
        }
    }

    /**
     * Starts kyc workflow with kyc_type.
     */
    fun startKycWorkflow() {
        val countryCode = intent.getStringExtra("countryCode") ?: return
        val type = intent.getStringExtra("kycType") ?: return
        val subType = intent.getStringExtra("kycSubType")
        // The sub-type may be null and is passed through as is, and the same extras go to the
        // success callback.
        KycWorkflowRequest().start(countryCode, type, subType, KycWorkflow.KYC, null, StartWorkflowCallback(countryCode, type, subType, this, 7), KycErrorCallback(this, 0))
    }

    /** Shows or hides the progress view over the bottom container. */
    fun showProgress(show: Boolean) {
        val actions = ArrayList<Button>().apply {
            add(binding.nextButton)
        }
        // The next button is the only action passed to the progress view.
        if (show) showProgressView(binding.stepsLayout, actions, true, 0) else hideProgressView()
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        val toolbarView = binding.toolbarBinding.toolbarView as Toolbar
        val top = insets.top
        toolbarView.setPadding(toolbarView.paddingLeft, top, toolbarView.paddingRight, toolbarView.paddingBottom)
        // 16 is never -1 or -2, so the padding is always scaled, for example density 3 gives 48
        // px, plus a 24 px bottom inset gives 72.
        val basePadding = 16f.toInt()
        // -1 and -2 are layout size flags and are not scaled
        val baseBottomPadding = if (basePadding != -2 && basePadding != -1) (16f * resources.displayMetrics.density).toInt() else basePadding
        val bottomContainer: View = binding.stepsLayout
        val bottomPadding = baseBottomPadding + insets.bottom
        bottomContainer.setPadding(bottomContainer.paddingLeft, bottomContainer.paddingTop, bottomContainer.paddingRight, bottomPadding)
        return true
    }

    override fun updateAppearance() {
        super.updateAppearance()
        // This redraws the rows so they pick up the new theme.
        binding.stepsList.adapter?.notifyDataSetChanged()
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        (binding.toolbarBinding.titleView as TextView).setText(R.string.kyc_verification)
        // This sets Proceed unconditionally, while populateViews picks Submit or Proceed from the
        // pending steps, so whichever runs last decides the label.
        binding.nextButton.setText(R.string.proceed)
    }
}
