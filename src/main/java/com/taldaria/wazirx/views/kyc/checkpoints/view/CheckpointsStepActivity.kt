/*
 * Runs the KYC checkpoints screen, where each checkpoint in a list starts its own flow of pages
 * and counts as done once that flow returns answers. The list adapter gets this activity as its
 * listener, and notifyEvent leads to openStep, which stores the checkpoint in pendingStep and
 * starts the first page's activity with request code 101. onActivityResult merges the returned
 * answers into stepResult, marks pendingStep complete and redraws the list. refreshData then
 * passes the collected answers to advanceWithResult to move the KYC flow on, and an API error with
 * code 2187 opens a location mismatch bottom sheet instead.
 */
package com.taldaria.wazirx.views.kyc.checkpoints.view

import unnamed.AppDialogBuilder
import androidx.core.graphics.Insets

import androidx.activity.result.contract.ActivityResultContracts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.base.view.BaseKycStepActivity
import unnamed.ActivityView
import unnamed.ApiError
import unnamed.AppDialog
import unnamed.BasePresenter2
import unnamed.BaseView2
import unnamed.BindingUtils
import unnamed.CheckpointsAdapter
import unnamed.CheckPoint
import unnamed.CheckpointClickListener
import unnamed.CheckpointsStepAnalytics
import unnamed.ColorUtils
import unnamed.DialogType
import unnamed.EventNotifier
import unnamed.KycStepResult
import unnamed.GsonUtils
import unnamed.LocationMismatchPopup
import unnamed.OnboardingStepsBinding
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.WebRequestUtils
import unnamed.ServiceLocator
import unnamed.CheckpointStepResultCallback
import unnamed.StyleUtils
import unnamed.LocationMismatchSubmitCallback

/**
 * Implements EventNotifier so that checkpoint events from the adapter come back through
 * notifyEvent.
 */
open class CheckpointsStepActivity :
    BaseKycStepActivity<CheckpointsStepAnalytics, KycStepResult, ActivityView, BasePresenter2>(),
    EventNotifier {

    companion object {
        /**
         * Matches the 0 that openStep sends as next_Step_index.
         */
        const val NEXT_STEP_INDEX = 0
    }

    /**
     * Assigned only in getView, so super.onCreate must lead to getView before onCreate reads
     * binding, or the lateinit access throws.
     */
    lateinit var binding: OnboardingStepsBinding
    var adapter: CheckpointsAdapter? = null
    var bottomSheetDialog: AppDialog? = null
    /**
     * The checkpoint whose flow was launched last; onActivityResult and openSelectedStep read it
     * to know which checkpoint the result belongs to.
     */
    var pendingStep: CheckPoint? = null

    /**
     * Holds the answers of checkpoints that have no key; refreshData hands this map on as the step
     * result's secondary data.
     */
    val collectedData = HashMap<String, Any?>()
    /**
     * Entries here are removed by checkpoint key in notifyEvent before that checkpoint opens
     * again.
     */
    val stepData = HashMap<String, Any?>()

    final override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return BasePresenter2(4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        binding.toolbarBinding.actionBar.overlay.setOnTouchListener(PressScaleTouchListener())
        binding.toolbarBinding.actionButton.setOnClickListener(CheckpointClickListener(this, 0))
        binding.stepsList.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        adapter = CheckpointsAdapter()
        adapter?.listener = this
        binding.stepsList.adapter = adapter
        binding.stepsList.isNestedScrollingEnabled = false
        binding.nextButton.setOnClickListener(CheckpointClickListener(this, 1))
        binding.toolbarBinding.actionBar.overlay.visibility = View.VISIBLE
        binding.toolbarBinding.actionBar.overlay.setOnClickListener(CheckpointClickListener(this, 2))
        // Fills the title, subtitle and rows only if the base class already has a current step.
        currentStep?.let(::populateViews)
    }

    final override fun onResume() {
        super.onResume()
        // Completion comes from the session cache or from a checkpoint's answers, and either can
        // change while another activity is in front, so every row is redrawn.
        adapter?.notifyDataSetChanged()
    }

    /**
     * The content view comes from getView through data binding, so no layout id is given.
     */
    final override fun getLayoutResourceId(): Int = -1

    final override fun getView(): View {
        binding = BindingUtils.setContentView(this, R.layout.activity_kyc_checkpoint_steps) as OnboardingStepsBinding
        return binding.root
    }

    final override fun getViewInterface(): BaseView2 {
        return this
    }

    final override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarBinding.titleText.setTextColor(ColorUtils.getThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.toolbarBinding.actionButton.setTextColor(ColorUtils.getThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.toolbarBinding.actionBar.actionLabel.setTextColor(ColorUtils.getThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.toolbarBinding.actionBar.leftLabel.setTextColor(ColorUtils.getThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.stepTitle.setTextColor(ColorUtils.getThemeColor(this, R.attr.main_text_primary))
        binding.stepSubtitle.setTextColor(ColorUtils.getThemeColor(this, R.attr.main_text_secondary))
        binding.nextButton.setTextColor(ColorUtils.getThemeColor(this, R.attr.brand_text_onPrimary))

        binding.toolbarBinding.toolbar.setBackgroundColor(
            ColorUtils.getThemeColor(
                binding.toolbarBinding.toolbar.context,
                R.attr.main_navigation_bg
            )
        )
        binding.rootLayout.setBackgroundColor(ColorUtils.getThemeColor(this, R.attr.main_navigation_bg))
        binding.stepsLayout.setBackgroundColor(ColorUtils.getThemeColor(this, R.attr.main_bg_surface))
        ColorUtils.setBackgroundColor(binding.nextButton, R.attr.brand_bg_primary)
        ColorUtils.setBackgroundColor(binding.toolbarBinding.actionBar.overlay, R.attr.colorToolbarOverlay)
        binding.toolbarBinding.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.toolbarBinding.actionBar.actionLabel.setTextAppearance(R.style.base_medium)
        binding.stepTitle.setTextAppearance(R.style.heading_4_bold)
        binding.stepSubtitle.setTextAppearance(R.style.large_regular)
        binding.nextButton.setTextAppearance(R.style.large_bold)
        binding.emptyStateView.onOverlayShow()
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.toolbarBinding.titleText.setText(R.string.kyc)
        binding.nextButton.text = getString(R.string.proceed)
    }

    override fun updateWindowsInsets(view: View, windowInsets: Insets): Boolean {
        binding.toolbarBinding.toolbar.setPadding(
            binding.toolbarBinding.toolbar.paddingLeft,
            windowInsets.top,
            binding.toolbarBinding.toolbar.paddingRight,
            binding.toolbarBinding.toolbar.paddingBottom,
        )
        // 16dp spacing above the bottom inset
        val dp = 16
        // The check against WRAP_CONTENT and MATCH_PARENT never passes for 16, so the value is
        // scaled; at density 3.0 that gives 48 px, and with a 24 px bottom inset the list gets 72
        // px of bottom padding.
        val spacing = if (dp == ViewGroup.LayoutParams.WRAP_CONTENT || dp == ViewGroup.LayoutParams.MATCH_PARENT)
            dp else (dp * resources.displayMetrics.density).toInt()
        binding.stepsLayout.setPadding(
            binding.stepsLayout.paddingLeft, binding.stepsLayout.paddingTop,
            binding.stepsLayout.paddingRight, spacing + windowInsets.bottom,
        )
        return true
    }

    // ----- ActivityResult -----
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CheckpointStepResultCallback(this))

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result of the request 101 that openStep started, with intent data
        // present, is handled.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.getString("data")?.let { json ->
                GsonUtils.fromJsonMap(json)?.let { parsed ->
                    val parsedResult = WebRequestUtils.parseRequest(parsed) ?: return
                    // The merge happens only when stepResult and its secondary map already exist;
                    // otherwise x below is null and nothing is marked complete.
                    stepResult?.secondary
                        ?.putAll(parsedResult.secondary as HashMap<String, Any?>)
                    val x = stepResult?.secondary
                    if (x != null) {
                        pendingStep?.let { stat ->
                            val sk = stat.key
                            // A keyed checkpoint is marked done in the session cache, and a
                            // checkpoint without a key is marked done by its answers;
                            // isStepCompleted checks these same two places.
                            if (sk != null) {
                                ServiceLocator.getInstance().storeSessionCache(sk)
                            } else {
                                collectedData.putAll(x); stat.answers = x
                            }
                        }
                        // Redraws the list so that the checkpoint just finished shows as
                        // completed.
                        currentStep?.let(::populateViews)
                    }
                }
            }
        }
    }

    // Error code 2187 shows the declaration bottom sheet
    fun showBottomSheet(errorCode: ApiError): Boolean {
        // Any other code returns false, so the caller keeps handling that error.
        if (errorCode.code != 2187) return false
        val step = currentStep ?: return false
        // Without a location mismatch step there is nothing to show, so the error counts as
        // unhandled.
        val insufficientStep = step.checkpoints.locationMismatch ?: return false
        val cb = LocationMismatchSubmitCallback(this, insufficientStep)
        val content = LocationMismatchPopup(this, insufficientStep, cb)
        val themeResId = ServiceLocator.getInstance().dialogThemeResId
        bottomSheetDialog = AppDialogBuilder(this, themeResId).apply {
            config.dialogType = DialogType.BOTTOM_SHEET
            setContent(content)
            config.backgroundColor = StyleUtils.resolveColor(
                this@CheckpointsStepActivity.theme,
                ServiceLocator.getInstance().dialogThemeResId,
                intArrayOf(R.attr.transparent),
                0,
                0
            )
            config.isDismissOnBackgroundClick = true
            // The dim amount is 16 times the screen density; at density 2.5 it is 40f.
            config.dimAmount =
                (16f * this@CheckpointsStepActivity.resources.displayMetrics.density).toInt().toFloat()
        }.createDialog()
        bottomSheetDialog?.show()
        return true
    }

    open fun refreshData() {
        // Creates an empty result on first use so that there is always something to pass to
        // advanceWithResult.
        if (stepResult == null) stepResult = KycStepResult()
        // secondary now refers to the collectedData map itself, so it also sees later writes to
        // collectedData.
        stepResult?.secondary = collectedData
        advanceWithResult(stepResult)
    }

    fun openStep(step: CheckPoint) {
        // If the checkpoint has no pages, nothing happens and pendingStep keeps its earlier value.
        step.steps.takeIf { it.isNotEmpty() }?.let { pages ->
            pendingStep = step
            val intent = Intent(this, pages[0].activityClass()).apply {
                putExtra("next_Step_index", 0)
                // Sends every page as JSON so the launched activity gets the whole sequence, and
                // sends 0 as the index of the page to start from.
                putExtra("total_steps", GsonUtils.toJson(pages.map { it.toMap() }))
            }
            // The request code 101 is the one onActivityResult checks.
            startActivityForResult(intent, 101)
            step.onSelectAnalytics?.track()
        }
    }

    override fun notifyEvent(item: CheckPoint) {
        // Drops any entry stored under this checkpoint's key before the flow starts again.
        item.key?.let(stepData::remove)
        openStep(item)
    }

    /** The user asked to redo a completed checkpoint: it opens again like a fresh one. */
    open fun onRetakeDocument(checkPoint: CheckPoint) {
        notifyEvent(checkPoint)
    }

    open fun populateViews(data: CheckpointsStepAnalytics) {
        binding.stepTitle.text = data.title
        binding.stepSubtitle.text = data.subtitle
        adapter?.apply {
            this.data = data.checkpoints
            notifyDataSetChanged()
        }
    }

    fun getFirstPendingStep(): CheckPoint? {
        // Returns the first checkpoint in list order that is not complete, or null when all are
        // done or there is no current step.
        return currentStep?.checkpoints?.checkpoints?.find {
            !isStepCompleted(it)
        }
    }

    fun openSelectedStep() {
        // Marks a keyed pending checkpoint as done in the session cache before the flow moves on.
        pendingStep?.key?.let { sessionKey ->
            ServiceLocator.getInstance().storeSessionCache(sessionKey)
        }
        refreshData()
    }

    fun isStepCompleted(step: CheckPoint): Boolean {
        val key = step.key
        if (key != null) {
            // Loads the cached map on each call, so countCompletedSteps loads it once for every
            // checkpoint.
            return ServiceLocator.getInstance().loadCachedMap().containsKey(key)
        }
        return step.answers != null
    }

    fun countCompletedSteps(): Int {
        // Returns 0 when there is no current step or it has no checkpoint list.
        return currentStep?.checkpoints?.checkpoints?.count { isStepCompleted(it) } ?: 0
    }
}
