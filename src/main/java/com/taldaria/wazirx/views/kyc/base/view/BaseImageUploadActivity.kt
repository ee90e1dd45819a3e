/*
 * Base for KYC image-upload screens. It exposes the presenter under its concrete type P. It builds
 * a row of thin progress bars, one per upload step, coloured by where each step sits relative to
 * the current one. It also defines string-valued enums for document type, card side and review
 * status.
 */
package com.taldaria.wazirx.views.kyc.base.view

import android.view.View
import android.widget.LinearLayout
import com.taldaria.wazirx.R
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.KycStepData
import unnamed.UploadPresenter

abstract class BaseImageUploadActivity<V, P : UploadPresenter> : BaseActivity() {
    /** The screen's presenter, as created by createPresenter. */
    @Suppress("UNCHECKED_CAST")
    override fun getPresenter(): P? = super.getPresenter() as P?

    fun buildUploadStepIndicators(
        uploadSteps: List<KycStepData?>?,
        kycStepData: KycStepData?
    ): LinkedHashMap<String, View> {
        // If either argument is null, an empty map is returned and no views are created.
        val stepStatusMap = LinkedHashMap<String, View>()
        if (kycStepData == null || uploadSteps == null) {
            return stepStatusMap
        }
        // Each bar gets an equal share of the row, e.g. 4 steps give a weight of 0.25 each. Height
        // 10 and left margin 5 are raw pixels.
        val weight = 1.0f / uploadSteps.size
        // indexOf compares with equals. If kycStepData is not in the list, it returns -1, so every
        // bar takes the not-yet-reached colour.
        val currentStep = uploadSteps.indexOf(kycStepData)
        for (i in uploadSteps.indices) {
            val view = View(this)
            view.background = getDrawable(R.drawable.deposit_media_card_bg)
            val params = LinearLayout.LayoutParams(0, 10, weight)
            params.setMargins(5, 0, 0, 0)
            view.layoutParams = params
            // With 3 steps and the current one at index 1, bar 0 is accent dark, bar 1 is the
            // overlay and bar 2 is the light background.
            if (i < currentStep) {
                BackgroundStyler.applyBackgroundColor(view, R.attr.colorAccentDark)
            } else if (i == currentStep) {
                BackgroundStyler.applyBackgroundColor(view, R.attr.stepIndicatorOverlay)
            } else {
                BackgroundStyler.applyBackgroundColor(view, R.attr.colorBackgroundOverlayLight)
            }
            // A step whose key is null still gets a view, but that view is left out of the map. A
            // repeated key replaces the earlier view while keeping its first insertion position.
            uploadSteps[i]!!.key?.let { stepStatusMap[it] = view }
        }
        return stepStatusMap
    }

    enum class DocumentType(val value: String) {
        SELFIE("selfie"), PAN("pan"), AADHAR("aadhaar"), PASSPORT("passport"), LICENSE("license");

        companion object
    }

    enum class CardSide(val value: String) {
        FRONT("front"), BACK("back");

        companion object
    }

    enum class ReviewStatus(val value: String) {
        REVIEW("REVIEW"), VERIFY("VERIFY"), NEEDS_REVIEW("NEEDS_REVIEW"),
        REJECTED("REJECTED");

        companion object
    }
}
