/*
 * Shows a captured selfie for review as one step of a multi-step KYC flow, and switches the screen
 * between review, analysis, rejected and needs-review layouts. createPresenter reads the image URI
 * and the step data from intent extras into fields, and onCreate later uses those fields to build
 * the step indicators and load the bitmap. Every button forwards its click to
 * SelfieImageClickListener with a fixed integer code. applyState is the single place that sets
 * button visibility, the progress panel and the title and message texts. finishAnalysis fills the
 * progress bar, then runs SelfieUploadDoneTask after a short delay.
 */
package com.taldaria.wazirx.views.kyc.faceCapture.view

import unnamed.GsonUtils
import unnamed.AnalyticsHolder
import androidx.core.graphics.Insets

import unnamed.ThemeUtils
import unnamed.ServiceLocator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.BindingUtils
import unnamed.BitmapLoader
import unnamed.PressScaleTouchListener
import unnamed.SelfieUploadDoneTask
import unnamed.KycStatus
import unnamed.KycStepData
import unnamed.KycStepParser
import unnamed.MixpanelTracker
import unnamed.SelfieImageClickListener
import unnamed.SelfieImagePresenter
import unnamed.SelfieImageView
import unnamed.SelfieReviewBinding
import unnamed.StyleUtils
import unnamed.TextFormatUtils
import unnamed.ToolbarBinding

/**
 * The activity is also its own SelfieImageView (getViewInterface returns this), so the presenter's
 * view calls land on the methods below.
 */
class SelfieImageUploadActivity :
    BaseImageUploadActivity<SelfieImageView, SelfieImagePresenter>(),
    SelfieImageView {

    /**
     * Set only in getView. onCreate uses it right after super.onCreate, so it depends on getView
     * having run by then; any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SelfieReviewBinding

    /**
     * Comes from the "uri" intent extra and is null when that extra is missing; BitmapLoader then
     * decides whether an image is shown.
     */
    var imageUri: String? = null
    /**
     * Written on every applyState call, including with null.
     */
    var uploadState: BaseImageUploadActivity.ReviewStatus? = null
    /**
     * Stays null when the "currentStep" extra is missing or fails to parse.
     */
    var currentStep: KycStepData? = null
    /**
     * finishAnalysis takes a parameter with the same name, which shadows this field inside that
     * method.
     */
    var stepCache = HashMap<String, Any>()
    var totalSteps = ArrayList<KycStepData>()

    /**
     * The LinkedHashMap keeps insertion order, so onCreate adds the indicator views in the order
     * buildUploadStepIndicators produced them.
     */
    var stepViewMap = LinkedHashMap<String, View>()

    companion object {
        // Click code for the toolbar overlay action button; the other buttons use codes 1 to 4.
        const val DEFAULT_INDEX = 0
    }

    override fun createPresenter(savedInstanceState: Bundle?): SelfieImagePresenter {
        imageUri = intent.getStringExtra("uri")
        val currentStepJson = intent.getStringExtra("currentStep")
        // The JSON is turned into a map and then into a KycStepData; currentStep is assigned only
        // when the parse returns non-null.
        KycStepParser.parseStep(currentStepJson?.let { GsonUtils.fromJsonMap(it) })
            ?.let { currentStep = it }
        // Starting with a fresh list keeps a second call from appending to steps parsed earlier.
        totalSteps = ArrayList()
        // Steps that parse to null are skipped. A non-null element that is not a Map makes the
        // cast throw a ClassCastException.
        intent.getStringExtra("totalStepList")?.let { payload ->
            GsonUtils.fromJsonList(payload)?.forEach { step ->
                KycStepParser.parseStep(step as Map<*, *>?)?.let { totalSteps.add(it) }
            }
        }
        return SelfieImagePresenter()
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        // Inflates layout_face_review and keeps the binding; getRootView and every other method
        // read views through it.
        binding = BindingUtils.inflate<SelfieReviewBinding>(this, R.layout.layout_face_review) as SelfieReviewBinding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.retakeButton.setOnTouchListener(PressScaleTouchListener())
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        binding.continueButton.setOnTouchListener(PressScaleTouchListener())
        (binding.toolbar.overlay as ToolbarBinding).actionButton.setOnTouchListener(PressScaleTouchListener())

        binding.run {
            ThemeUtils.setBackgroundColorFromTheme(retakeButton, R.attr.colorBackgroundWhiteSecondary)
            ThemeUtils.setBackgroundColorFromTheme(nextButton, R.attr.colorAccent)
            ThemeUtils.setBackgroundColorFromTheme(continueButton, R.attr.colorAccent)
            ThemeUtils.setBackgroundColorFromTheme((toolbar.overlay as ToolbarBinding).actionButton, R.attr.colorToolbarOverlay)
            ThemeUtils.setBackgroundColorFromTheme(selfieImage, R.attr.colorBackgroundWhite)
        }

        // Starts in REVIEW, which shows retake and next, before the bitmap is loaded; the
        // missing-image branch below then overrides the next button.
        applyState(BaseImageUploadActivity.ReviewStatus.REVIEW)

        stepViewMap = buildUploadStepIndicators(totalSteps, currentStep)

        // Indicators are shown only when there are at least two steps, e.g. one step gives GONE.
        // The views are still added to the layout in either case.
        if (stepViewMap.size > 1) {
            binding.indicatorLayout.visibility = View.VISIBLE
        } else {
            binding.indicatorLayout.visibility = View.GONE
        }
        for (uiStep in stepViewMap.entries) {
            binding.indicatorLayout.addView(uiStep.value)
        }

        (binding.toolbar.overlay as ToolbarBinding).actionButton.setOnClickListener(SelfieImageClickListener(this, DEFAULT_INDEX))

        // With no bitmap only a retake is possible: next is hidden and retake takes the accent
        // background that next would otherwise carry.
        val bitmap = BitmapLoader.loadBitmap(imageUri)
        when {
            bitmap != null -> binding.selfieImage.setImageBitmap(bitmap)
            else -> {
                binding.nextButton.visibility = View.GONE
                ThemeUtils.setBackgroundColorFromTheme(binding.retakeButton, R.attr.colorAccent)
            }
        }

        // Each button gets its own code so that one listener class can tell them apart: 1 retake,
        // 2 next, 3 continue, 4 the toolbar's right text.
        binding.retakeButton.setOnClickListener(SelfieImageClickListener(this, 1))
        binding.nextButton.setOnClickListener(SelfieImageClickListener(this, 2))
        binding.continueButton.setOnClickListener(SelfieImageClickListener(this, 3))
        (binding.toolbar.toolbarRightText as TextViewPlus).setOnClickListener(
            SelfieImageClickListener(
                this,
                4
            )
        )
    }

    /**
     * Calls the superclass first, then sets theme colors and text styles on the toolbar, the
     * review texts, the buttons and the progress label.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        binding.run {
            (toolbar.toolbarTitle as TextView).setTextColor(ThemeUtils.colorFromTheme((toolbar.toolbarTitle as TextView).context, R.attr.colorTextPrimary))
            (toolbar.toolbarRightText as TextViewPlus).setTextColor(ThemeUtils.colorFromTheme((toolbar.toolbarRightText as TextViewPlus).context, R.attr.colorTextPrimary))
            (toolbar.overlay as ToolbarBinding).titleText.setTextColor(ThemeUtils.colorFromTheme((toolbar.overlay as ToolbarBinding).titleText.context, R.attr.colorTextPrimary))
            (toolbar.overlay as ToolbarBinding).subtitleText.setTextColor(ThemeUtils.colorFromTheme((toolbar.overlay as ToolbarBinding).subtitleText.context, R.attr.colorTextPrimary))
            reviewTitle.setTextColor(ThemeUtils.colorFromTheme(reviewTitle.context, R.attr.colorTextPrimary))
            reviewMessage.setTextColor(ThemeUtils.colorFromTheme(reviewMessage.context, R.attr.colorTextSecondary))
            reasonText.setTextColor(ThemeUtils.colorFromTheme(reasonText.context, R.attr.colorTextSecondary))
            retakeButton.setTextColor(ThemeUtils.colorFromTheme(retakeButton.context, R.attr.colorTextPrimary))
            nextButton.setTextColor(ThemeUtils.colorFromTheme(nextButton.context, R.attr.colorTextPrimary))
            continueButton.setTextColor(ThemeUtils.colorFromTheme(continueButton.context, R.attr.colorTextPrimary))
            (progressView.progressLabel as TextView).setTextColor(ThemeUtils.colorFromTheme(progressView.progressLabel.context, R.attr.colorLabelPrimary))
            (toolbar.toolbarView as Toolbar).setBackgroundColor(ThemeUtils.colorFromTheme((toolbar.toolbarView as Toolbar).context, R.attr.colorPrimary))
            rootLayout.setBackgroundColor(ThemeUtils.colorFromTheme(rootLayout.context, R.attr.main_navigation_bg))
            scrollContainer.setBackgroundColor(ThemeUtils.colorFromTheme(rootLayout.context, R.attr.main_bg_surface))
            (toolbar.toolbarTitle as TextView).setTextAppearance(R.style.heading_5_bold)
            (toolbar.overlay as ToolbarBinding).titleText.setTextAppearance(R.style.base_medium)
            reviewTitle.setTextAppearance(R.style.heading_6_bold)
            reviewMessage.setTextAppearance(R.style.base_medium)
            reasonText.setTextAppearance(R.style.base_semi_bold)
            retakeButton.setTextAppearance(R.style.large_bold)
            nextButton.setTextAppearance(R.style.large_bold)
            continueButton.setTextAppearance(R.style.large_bold)
            progressView.progressLabel.setTextAppearance(R.style.large_semi_bold)
        }
    }

    /**
     * Sets retakeButton back to retake_text, so a call after applyState(REJECTED) replaces the
     * retake_selfie label.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.run {
            (toolbar.toolbarTitle as TextView).setText(R.string.selfie_verification)
            (progressView.progressLabel as TextView).setText(R.string.analyzing)
            nextButton.setText(R.string.next)
            retakeButton.setText(R.string.retake_text)
            continueButton.setText(R.string.continue_text)
        }
    }

    override fun getViewInterface(): SelfieImageView {
        return this
    }

    /**
     * Returns -1 instead of a layout id; the layout comes from getView.
     */
    override fun getLayoutResourceId(): Int {
        return -1
    }

    /**
     * The top inset becomes toolbar padding and the bottom inset becomes footer padding, so
     * content stays clear of the system bars; the other padding sides are kept.
     */
    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        val toolbarView = binding.toolbar.toolbarView as Toolbar
        toolbarView.setPadding(
            toolbarView.paddingLeft,
            insets.top,
            toolbarView.paddingRight,
            toolbarView.paddingBottom
        )
        binding.footerLayout.setPadding(
            binding.footerLayout.paddingLeft,
            binding.footerLayout.paddingTop,
            binding.footerLayout.paddingRight,
            insets.bottom
        )
        return true
    }

    /**
     * Each branch assigns title, message and titleColor exactly once, and the shared block at the
     * end writes them to the views.
     */
    fun applyState(state: BaseImageUploadActivity.ReviewStatus?) {
        val title: String
        val message: String
        val titleColor: Int

        uploadState = state
        when (state) {
            BaseImageUploadActivity.ReviewStatus.REVIEW -> {
                title = getString(R.string.selfie_verify_title)
                message = getString(R.string.selfie_verify_message)
                binding.run {
                    continueButton.clearAnimation()
                    retakeButton.visibility = View.VISIBLE
                    nextButton.visibility = View.VISIBLE
                    continueButton.visibility = View.GONE
                    (progressView.progressContainer as ConstraintLayout).visibility = View.GONE

                    // Colors here are resolved from the style resource given by
                    // ServiceLocator.current(), with the theme attribute colorTitle.
                    titleColor = StyleUtils.resolveColor(theme, ServiceLocator.current().styleRes, intArrayOf(R.attr.colorTitle), 0, 0)
                    retakeButton.setTextColor(
                        StyleUtils.resolveColor(theme, ServiceLocator.current().styleRes, intArrayOf(R.attr.colorTitle), 0, 0)
                    )
                }
            }

            // While analysing, all three buttons are hidden and only the progress panel is
            // visible.
            BaseImageUploadActivity.ReviewStatus.VERIFY -> {
                title = getString(R.string.selfie_verify_title)
                message = getString(R.string.selfie_verify_message)
                binding.run {
                    nextButton.clearAnimation()
                    continueButton.clearAnimation()
                    retakeButton.clearAnimation()

                    retakeButton.visibility = View.GONE
                    nextButton.visibility = View.GONE
                    continueButton.visibility = View.GONE
                    (progressView.progressContainer as ConstraintLayout).visibility = View.VISIBLE

                    titleColor = StyleUtils.resolveColor(theme, ServiceLocator.current().styleRes, intArrayOf(R.attr.colorTitle), 0, 0)
                }
            }

            // The label and accent background set for retake here are not reset by the other
            // branches, so after REJECTED they stay until updateTextAppearance or another explicit
            // change.
            BaseImageUploadActivity.ReviewStatus.REJECTED -> {
                title = getString(R.string.selfie_rejected_title)
                message = getString(R.string.selfie_rejected_message)
                binding.run {
                    continueButton.clearAnimation()
                    nextButton.clearAnimation()

                    retakeButton.visibility = View.VISIBLE
                    nextButton.visibility = View.GONE
                    continueButton.visibility = View.GONE
                    (progressView.progressContainer as ConstraintLayout).visibility = View.GONE

                    retakeButton.setText(R.string.retake_selfie)
                    titleColor = ThemeUtils.colorFromTheme(this@SelfieImageUploadActivity, R.attr.colorErrorRed60)
                    ThemeUtils.setBackgroundColorFromTheme(retakeButton, R.attr.colorAccent)
                    retakeButton.setTextColor(ThemeUtils.colorFromTheme(this@SelfieImageUploadActivity, R.attr.colorTextPrimary))
                }
            }

            // Offers both retake and continue, and shows the title in the red error color.
            BaseImageUploadActivity.ReviewStatus.NEEDS_REVIEW -> {
                title = getString(R.string.selfie_needs_review_title)
                message = getString(R.string.selfie_needs_review_message)
                binding.run {
                    nextButton.clearAnimation()
                    retakeButton.visibility = View.VISIBLE
                    nextButton.visibility = View.GONE
                    continueButton.visibility = View.VISIBLE
                    (progressView.progressContainer as ConstraintLayout).visibility = View.GONE

                    titleColor = StyleUtils.resolveColor(theme, ServiceLocator.current().styleRes, intArrayOf(R.attr.colorErrorRed60), 0, 0)
                    retakeButton.setTextColor(
                        StyleUtils.resolveColor(theme, ServiceLocator.current().styleRes, intArrayOf(R.attr.colorTitle), 0, 0)
                    )
                }
            }

            else -> {
                // Reached for null and any other status: the title and message are cleared and
                // button visibility is left as it was.
                titleColor = StyleUtils.resolveColor(theme, ServiceLocator.current().styleRes, intArrayOf(R.attr.colorTitle), 0, 0)
                title = ""
                message = ""
            }
        }

        binding.run {
            reviewTitle.text = title
            reviewTitle.setTextColor(titleColor)
            reviewMessage.text = message
        }
    }

    /**
     * A null list is treated as empty. If the HTML bullet text is blank, reasonText is hidden;
     * otherwise it shows the text. The string form is returned either way.
     */
    fun showReasons(items: ArrayList<String>?): String {
        val message = TextFormatUtils.toHtmlBulletList(items ?: arrayListOf())
        if (TextFormatUtils.isBlankOrEmpty(message.toString())) {
            binding.reasonText.visibility = View.GONE
        } else {
            binding.reasonText.visibility = View.VISIBLE
            binding.reasonText.text = message
        }
        return message.toString()
    }

    /**
     * Sets the bar to 100, then posts SelfieUploadDoneTask with the given map after 500 ms.
     * Handler() binds to the calling thread's Looper and throws when that thread has none, so this
     * must run on a Looper thread such as the main thread.
     */
    fun finishAnalysis(stepCache: HashMap<String, Any>) {
        (binding.progressView.progressBar as ProgressBar).progress = 100
        Handler().postDelayed(SelfieUploadDoneTask(this, stepCache), 500L)

        val analytics = AnalyticsHolder.instance
        // The step is tracked right away, before the delayed task runs. Nothing is sent if there
        // is no Analytics instance or no tracker. The cast to MixpanelTracker? still throws if
        // the tracker is a non-null object of another type.
        if (analytics != null) {
            val tracker = analytics.tracker as MixpanelTracker?
            tracker?.trackKycDocumentProcessed(
                "Selfie",
                KycStatus.SUCCESS.value,
                ""
            )
        }
    }

    /**
     * Hides only the progress panel; button visibility and texts stay as the last applyState left
     * them.
     */
    fun hideLoading() {
        binding.run {
            (progressView.progressContainer as ConstraintLayout).visibility = View.GONE
        }
    }
}
