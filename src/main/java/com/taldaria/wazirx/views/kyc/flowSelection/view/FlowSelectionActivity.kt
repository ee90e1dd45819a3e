/*
 * Shows a KYC step in which the user picks one option from grouped sections in a recycler, along
 * with a row of step indicators and toolbar, proceed and help buttons. onCreate fills the adapter
 * from the current step's sections and records any preselected option. updateAppearance and
 * updateTextAppearance apply theme colours, text styles and strings. The three click listeners
 * share one FlowClickListener type and are told apart only by an integer code. When request 105
 * returns, the JSON in its data extra becomes a step result, the chosen value is added under the
 * step key, and the flow advances.
 */
package com.taldaria.wazirx.views.kyc.flowSelection.view

import androidx.databinding.DataBindingUtil
import android.widget.TextView
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.base.view.BaseKycStepActivity
import unnamed.ActivityView
import unnamed.BackgroundStyler
import unnamed.BaseView2
import unnamed.FlowClickListener
import unnamed.FlowOption
import unnamed.FlowSelectionBinding
import unnamed.FlowSelectionStep
import unnamed.FlowSelectionView
import unnamed.KycStepResult
import unnamed.GsonUtils
import unnamed.KycPresenter
import unnamed.MultiTypeAdapter
import unnamed.Presenter2
import unnamed.PressScaleTouchListener
import unnamed.WebRequestUtils
import androidx.core.graphics.Insets

class FlowSelectionActivity : BaseKycStepActivity<FlowSelectionStep, KycStepResult, ActivityView, KycPresenter>(), FlowSelectionView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun createPresenter(bundle: Bundle?): Presenter2 {
        return KycPresenter(1)
    }

    /**
     * Assigned only in getView, while every other method here reads it, so reading it before
     * getView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FlowSelectionBinding
    override fun getView(): View {
        binding = DataBindingUtil.setContentView<FlowSelectionBinding>(this, R.layout.activity_flow_selection)
        return binding.root
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    /**
     * Set in onCreate to the last option, in section order, whose isSelected flag is true, and
     * stays null when none is.
     */
    var selectedOption: FlowOption? = null
    /**
     * Copied into the returned result under the step key in onActivityResult; if it is null at
     * that point, no entry is added.
     */
    var selectedValue: String?=null
    private var adapter: MultiTypeAdapter? = null
    var optionViews = linkedMapOf<String, View>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbarBinding.toolbarContent.backButton.setOnTouchListener(unnamed.PressScaleTouchListener())
        binding.nextButton.setOnTouchListener(unnamed.PressScaleTouchListener())

        // The content starts hidden and is revealed only when a preselected option is found below,
        // so a step with nothing selected keeps it gone.
        binding.rootLayout.visibility = View.GONE
        binding.flowSelectionRecycler.run {
            layoutManager = LinearLayoutManager(this@FlowSelectionActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            isNestedScrollingEnabled = false
        }
        // The adapter first gets empty items and lookup, so the recycler has a valid, empty
        // adapter even when the step or its sections are null and the block below is skipped.
        adapter = MultiTypeAdapter(0).apply {
            items = listOf()
            lookup = listOf<Any?>()
        }
        adapter?.host = this
        binding.flowSelectionRecycler.adapter = adapter
        // lookup takes the raw sections and rebuildItems derives rows from them. The loop does not
        // stop at the first match, so if two options are flagged selected, the later one becomes
        // selectedOption.
        currentStep?.properties?.sections?.let {
            adapter?.lookup = it
             adapter?.rebuildItems()
            for (group in it) {
                for (option in group.items) {
                    if (option.isSelected) {
                        binding.rootLayout.visibility = View.VISIBLE
                        selectedOption = option
                    }
                }
            }
        }

        optionViews = buildKycStepIndicators()
        // Back uses code 2, next uses 1 and help uses 0. The listener gets only that code to tell
        // the buttons apart.
        binding.toolbarBinding.toolbarContent.backButton.setOnClickListener( FlowClickListener(this, DEFAULT_VALUE +2) )

        // The indicator row is shown only for more than one indicator. With one or zero it is
        // GONE, yet the views are still added to the hidden layout.
        if (optionViews.size > DEFAULT_VALUE +1) {
            binding.indicatorLayout.visibility = View.VISIBLE
        } else
            binding.indicatorLayout.visibility = View.GONE
        optionViews.entries.forEach {
            val view = it.value
            binding.indicatorLayout.addView(view)
        }
        binding.nextButton.setOnClickListener( FlowClickListener(this, DEFAULT_VALUE +1) )

        binding.toolbarBinding.helpButton.setOnClickListener( FlowClickListener(this, DEFAULT_VALUE) )
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarBinding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.colorTextPrimary))
        (binding.toolbarBinding.helpButton as TextView).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.colorTextPrimary))

        binding.toolbarBinding.toolbarContent.helpText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.colorTextPrimary))
        binding.toolbarBinding.toolbarContent.actionText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.colorTextPrimary))

        binding.selectionTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.selectionSubTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))

        binding.toolbarBinding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.colorPrimary))
        binding.bottomButtonContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.containerLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))

        binding.toolbarBinding.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.toolbarBinding.toolbarContent.helpText.setTextAppearance(R.style.base_medium)
        binding.selectionTitle.setTextAppearance(R.style.heading_4_bold)
        binding.selectionSubTitle.setTextAppearance(R.style.large_regular)
        binding.nextButton.setTextAppearance(R.style.large_bold)

        BackgroundStyler.applyBackgroundColor(binding.toolbarBinding.toolbarContent.backButton, R.attr.colorToolbarOverlay)
        BackgroundStyler.applyBackgroundColor(binding.nextButton, R.attr.brand_bg_primary)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // When no step is loaded, the title is set to null text instead of the KYC string.
        binding.toolbarBinding.titleText.text = if (currentStep != null) getString(com.taldaria.wazirx.R.string.kyc) else null
        binding.selectionTitle.text = currentStep?.title
        // A null, empty or whitespace-only subtitle clears and hides the subtitle view, so an old
        // value does not stay visible. Any other subtitle is set and shown.
        currentStep?.subtitle?.takeIf { !it.isBlank() }?.let {
            binding.selectionSubTitle.text = currentStep?.subtitle
            binding.selectionSubTitle.visibility = View.VISIBLE
        } ?: run {
            binding.selectionSubTitle.text = ""
            binding.selectionSubTitle.visibility = View.GONE
        }
        binding.nextButton.setText(R.string.proceed)
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        // setPadding replaces the padding instead of adding to it, so the toolbar's top padding
        // equals the current top inset on every dispatch and never grows.
        binding.toolbarBinding.toolbar.apply {
            setPadding(paddingLeft, insets.top, paddingRight, paddingBottom)
        }

        // 16dp extra bottom spacing, converted to pixels
        val padding = 16.0f.toInt()
        // 16 is neither MATCH_PARENT (-1) nor WRAP_CONTENT (-2), so it is scaled by density. At
        // 2.75 that gives 44 px, and a 63 px bottom inset then makes the bottom padding 107 px.
        val paddingPx = if (padding != ViewGroup.LayoutParams.MATCH_PARENT && padding != ViewGroup.LayoutParams.WRAP_CONTENT) {
            (padding * resources.displayMetrics.density).toInt()
        } else {
            padding
        }
        binding.rootLayout.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom + paddingPx)
        }

        return true

    }

    override fun getRootView(): View {
        return binding.bottomButtonContainer
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 105) {
            // Each step here is null-safe. A missing data extra, a string that does not parse to a
            // map, or a null parse result ends here without advancing.
            data?.getStringExtra("data")?.let {
                GsonUtils.fromJsonMap(it)?.let {
                    WebRequestUtils.parseRequest(it)?.also { result ->
                        currentStep?.key?.let { stepId ->
                            selectedValue?.let { value ->
                                   (result.secondary as HashMap<String, Any?>)[stepId] = value
                            }
                        }
                        // The flow advances whether or not the step key and selectedValue were
                        // present; only the extra entry depends on them.
                        advanceWithResult(result)
                    }
                }
            }
        } else {
            // Any other request code is passed to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
