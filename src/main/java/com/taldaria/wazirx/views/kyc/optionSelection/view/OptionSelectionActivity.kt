/*
 * Renders one KYC step in which the user picks among labelled options drawn from currentStep's
 * properties and validations. onCreate builds the step indicators, fills the title and subtitle
 * and seeds selectedOptions with every option unselected. It then builds an OptionSelectionView
 * with a min/max-bounded OptionSelectionField and a vertical RecyclerView backed by an
 * OptionSelectionAdapter, and adds it to the options container. Back, next and help clicks go to
 * OptionSelectionClickListener with codes 0, 1 and 2; option clicks come back here through
 * OnOptionItemClickListener. The other overrides only restyle views that already exist.
 */
package com.taldaria.wazirx.views.kyc.optionSelection.view

import unnamed.Presenter2

import androidx.viewbinding.ViewBindings

import androidx.databinding.DataBindingUtil
import unnamed.ThemeUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OptionSelectionField
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.kyc.base.view.BaseKycStepActivity
import unnamed.ActivityView
import unnamed.BaseView2
import unnamed.ErrorReporter
import unnamed.ToolbarBinding
import unnamed.KycStepResult
import unnamed.KycPresenter
import unnamed.LabeledField
import unnamed.PressScaleTouchListener
import unnamed.OnOptionItemClickListener
import unnamed.OptionClickCallback
import unnamed.OptionSelectionAdapter
import unnamed.OptionSelectionBinding
import unnamed.OptionSelectionClickListener
import unnamed.OptionSelectionStep
import unnamed.OptionSelectionView
import unnamed.ServiceLocator
import unnamed.ViewBindingHolder
import androidx.core.graphics.Insets

class OptionSelectionActivity : BaseKycStepActivity<OptionSelectionStep, KycStepResult, ActivityView, KycPresenter>(),
    OnOptionItemClickListener {
    lateinit var binding: OptionSelectionBinding
    var optionSelectionView: OptionSelectionView? = null
    /**
     * Replaced in onCreate by buildKycStepIndicators; being a LinkedHashMap, its views are added
     * to the indicator row in insertion order.
     */
    var optionViews = LinkedHashMap<String, View>()
    /**
     * Every option of the step is seeded here with false, in the order of properties.values; equal
     * LabeledField keys collapse into one entry.
     */
    val selectedOptions = LinkedHashMap<LabeledField, Boolean>()

    override fun createPresenter(state: Bundle?): Presenter2 {
        return KycPresenter(2)
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getViewInterface(): BaseView2 = this

    override fun getLayoutResourceId(): Int = -1

    override fun getView(): View {
        binding = DataBindingUtil.setContentView<OptionSelectionBinding>(this, R.layout.activity_option_selection)
        return binding.root
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        (binding.toolbarLayout.helpLayout as ToolbarBinding).helpButton.setOnTouchListener(PressScaleTouchListener())
        optionViews = buildKycStepIndicators()
        // The indicator row is shown only for two or more indicators, e.g. size 1 gives GONE.
        if(optionViews.size > 1){
            binding.stepIndicatorLayout.visibility = View.VISIBLE
        }else{
            binding.stepIndicatorLayout.visibility = View.GONE
        }
        for (view in optionViews) {
            binding.stepIndicatorLayout.addView(view.value)
        }
        (binding.toolbarLayout.helpLayout as ToolbarBinding).helpButton.setOnClickListener(OptionSelectionClickListener(this, 2))
        // With no current step both texts are set to null.
        binding.titleText.text = currentStep?.title
        binding.subtitleText.text = currentStep?.subtitle
        val selectedOptions = selectedOptions
        currentStep?.properties?.let {
            // The values list is cast to ArrayList; a null list leaves selectedOptions empty.
            val array = it.values as  java.util.ArrayList<LabeledField>?
            array?.forEach {  selectedOptions[it] = false }

        }

        val selectionView = OptionSelectionView(this)
        optionSelectionView = selectionView
        // The whole option view is built only when currentStep and its properties are non-null;
        // otherwise no option list is added.
        currentStep?.properties?.let { config ->
            val field =  OptionSelectionField().apply {
                // Selection bounds are copied from the step properties, and validations are
                // applied only when the step has any.
                minAllowedSelection = config.minAllowedSelection
                maxAllowedSelection = config.maxAllowedSelection
                val validations = currentStep?.validations
                if(validations!=null){
                    setValidations(validations)
                }

            }
            // The same field object is stored as both baseKycField and optionSelectionField, with
            // setupField run on it in between.
            selectionView.baseKycField = field
            selectionView.setupField(field)
            selectionView.optionSelectionField = field

            // Inflate the option list into the selection view
            val context = selectionView.viewContext
            // The ServiceLocator theme is applied to the view's context before inflating, so the
            // inflated layout resolves its attributes against that theme.
            context.setTheme(ServiceLocator.getInstance().themeResId)
            val view = LayoutInflater.from(context).inflate(R.layout.view_custom_option_selection, null, false)
            val recyclerView = ViewBindings.findChildViewById(view, R.id.option_selection_rcv) as RecyclerView?
            if (recyclerView == null) {
                // Because let is inline, the return below leaves onCreate entirely, so the back
                // and next click listeners at the end are not set in this case.
                ErrorReporter.fail(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.option_selection_rcv)
                )
                return
            }
            // The inflated root is cast to LinearLayout; any other root type throws
            // ClassCastException.
            val layout = view as LinearLayout
            selectionView.binding = ViewBindingHolder(11, layout, recyclerView)
            selectionView.addView(layout)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            (selectionView.binding.child as RecyclerView).layoutManager = manager

            // The adapter starts with empty items and selections; option click callbacks go
            // through OptionClickCallback on the selection view.
            val adapter = OptionSelectionAdapter()
            adapter.callback = OptionClickCallback(selectionView, 9)
            adapter.items = ArrayList()
            adapter.selections = HashMap()
            selectionView.adapter = adapter
            val optionSelectionField = selectionView.optionSelectionField
            if (optionSelectionField != null) {
                val maxAllowedSelection = optionSelectionField.maxAllowedSelection
                // Caps how many options the adapter lets the user select at the field's
                // maxAllowedSelection.
                selectionView.adapter?.maxSelections = maxAllowedSelection
            }
            (selectionView.binding.child as RecyclerView).adapter = selectionView.adapter

            selectionView.setItemClickListener(this)
            // Gives the view the seeded map, so every option starts out unselected.
            selectionView.setValues(selectedOptions)
            binding.optionsContainer.addView(selectionView)
        }
        (binding.toolbarLayout.backButton as TextViewPlus).setOnClickListener(OptionSelectionClickListener(this, 0))
        binding.nextButton.setOnClickListener(OptionSelectionClickListener(this, 1))
    }

    override fun updateAppearance() {
        super.updateAppearance()
        // The help layout is cast once here and reused for the help text and icon below.
        val helpLayout = binding.toolbarLayout.helpLayout as ToolbarBinding
        (binding.toolbarLayout.title as TextView).setTextColor(
            ThemeUtils.getAttrColor(
                (binding.toolbarLayout.title as TextView).context,
                R.attr.colorTextPrimary
            )
        )
        (binding.toolbarLayout.backButton as TextViewPlus).setTextColor(
            ThemeUtils.getAttrColor(
                (binding.toolbarLayout.backButton as TextViewPlus).context,
                R.attr.colorTextPrimary
            )
        )
        helpLayout.helpText.setTextColor(
            ThemeUtils.getAttrColor(
                helpLayout.helpText.context,
                R.attr.colorTextPrimary
            )
        )
        helpLayout.helpIcon.setTextColor(
            ThemeUtils.getAttrColor(
                helpLayout.helpIcon.context,
                R.attr.colorTextPrimary
            )
        )

        binding.titleText.setTextColor(
            ThemeUtils.getAttrColor(
                binding.titleText.context,
                R.attr.colorTitle
            )
        )
        binding.subtitleText.setTextColor(
            ThemeUtils.getAttrColor(
                binding.subtitleText.context,
                R.attr.colorSubtitle
            )
        )
        binding.nextButton.setTextColor(
            ThemeUtils.getAttrColor(
                binding.nextButton.context,
                R.attr.colorTextPrimary
            )
        )

        (binding.toolbarLayout.toolbar as Toolbar).setBackgroundColor(
            ThemeUtils.getAttrColor(
                (binding.toolbarLayout.toolbar as Toolbar).context,
                R.attr.colorPrimary
            )
        )
        binding.rootLayout.setBackgroundColor(
            ThemeUtils.getAttrColor(
                this,
                R.attr.main_navigation_bg
            )
        )
        binding.contentLayout.setBackgroundColor(
            ThemeUtils.getAttrColor(
                this,
                R.attr.main_bg_surface
            )
        )

        // Text styles are applied before the next and help buttons get their background
        // attributes.
        with(binding){
            (toolbarLayout.title as TextView).setTextAppearance(R.style.heading_5_bold)
            helpLayout.helpText.setTextAppearance(R.style.base_medium)
            titleText.setTextAppearance(R.style.heading_6_bold)
            subtitleText.setTextAppearance(R.style.base_bold)
            nextButton.setTextAppearance(R.style.large_bold)
            ThemeUtils.applyBackgroundAttr(binding.nextButton, R.attr.colorAccent)
            ThemeUtils.applyBackgroundAttr(helpLayout.helpButton, R.attr.colorToolbarOverlay)
        }

    }

    /**
     * The toolbar title uses the step's heading unless it is null or blank, where characters
     * up to the space are trimmed, and otherwise falls back to personal_details. With no current
     * step the title is set to null.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // For the title below, trimming with ch <= ' ' only decides blankness: a heading of "  "
        // falls back to personal_details, while " KYC " is shown untrimmed.
        binding.nextButton.setText(R.string.next)
        (binding.toolbarLayout.helpLayout as ToolbarBinding).helpText.setText(R.string.help)
        (binding.toolbarLayout.title as TextView).text = currentStep?.let { step ->
            step.heading?.takeIf { it.trim { ch -> ch <= ' ' } != "" } ?: getString(R.string.personal_details)
        }
    }

    /**
     * The toolbar takes insets.top as its top padding and the content takes insets.bottom as its bottom
     * padding. All other sides keep their current padding.
     */
    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        val toolbar = binding.toolbarLayout.toolbar as Toolbar
        toolbar.setPadding(
            toolbar.paddingLeft,
            insets.top,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )
        binding.contentLayout.setPadding(
            binding.contentLayout.paddingLeft,
            binding.contentLayout.paddingTop,
            binding.contentLayout.paddingRight,
            insets.bottom
        )
        return true
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
