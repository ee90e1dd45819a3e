/*
 * Shows the input fields that a KYC document step needs in a recycler, pre-filled from values
 * already held in the step result, with proceed, back and help buttons and a step indicator row.
 * onCreate builds the adapter, wires listeners that are told apart by an integer code, and logs a
 * Mixpanel page view. Two activity-result launchers are registered while the activity is
 * constructed. One is routed to DocInputResultCallback and the other to a document-picked
 * callback, and the picker state fields sit next to the second launcher.
 */
package com.taldaria.wazirx.views.kyc.inputValidation.view

import unnamed.AnalyticsHolder
import unnamed.MixpanelTracker
import androidx.activity.result.contract.ActivityResultContracts

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.base.view.BaseKycStepActivity
import org.json.JSONException
import org.json.JSONObject
import unnamed.DocInputFieldsAdapter
import unnamed.ActivityInputValidationBinding
import unnamed.ActivityView
import unnamed.DocInputResultCallback
import unnamed.BackgroundStyler
import unnamed.BaseView2
import unnamed.DocCallback
import unnamed.DocInputData
import unnamed.DocInputState
import unnamed.DocValidationClickListener
import unnamed.KycPresenter
import unnamed.Presenter2
import unnamed.PressScaleTouchListener
import androidx.core.graphics.Insets

class DocInputValidationActivity : BaseKycStepActivity<DocInputState, DocInputData, ActivityView, KycPresenter>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createPresenter(bundle: Bundle?): Presenter2 {
        return KycPresenter(0)
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    /**
     * A lateinit assigned only in getView, so no method may read it before getView has run.
     */
    lateinit var binding: ActivityInputValidationBinding
    override fun getView(): View {
        binding = DataBindingUtil.setContentView<ActivityInputValidationBinding>(this, R.layout.activity_input_validation)
        return binding.root
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }


    var adapter: DocInputFieldsAdapter? = null
    var optionViews = linkedMapOf<String, View>()
    var documentItems = arrayListOf<Any?>()
    var pageIndex = DEFAULT_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.proceedButton.setOnTouchListener(unnamed.PressScaleTouchListener())
        binding.toolbarBinding.toolbarContent.backButton.setOnTouchListener(unnamed.PressScaleTouchListener())

        binding.documentRecycler.layoutManager = LinearLayoutManager(this@DocInputValidationActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // stepResult must be a DocInputData, or the cast throws. A null inputValues becomes an
        // empty map, so the adapter always gets a non-null map of prior entries.
        adapter = DocInputFieldsAdapter(this, (stepResult as DocInputData).inputValues ?: hashMapOf())
        // Both the step and its fields are required, and a null in either throws
        // NullPointerException here.
        adapter?.items = currentStep!!.fields!!

        adapter?.notifyDataSetChanged()
        // Field callbacks carry code 21, which differs from the 0, 1 and 2 used by the button
        // listeners.
        adapter?.callback = DocCallback(this, DEFAULT_VALUE + 21)
        adapter?.host = this
        binding.documentRecycler.adapter = adapter

        binding.toolbarBinding.toolbarContent.backButton.visibility = View.VISIBLE
        binding.toolbarBinding.toolbarContent.backButton.setOnClickListener(DocValidationClickListener(this, DEFAULT_VALUE+2) )

        optionViews = buildKycStepIndicators()
        // The indicator row is visible only for two or more indicators, but the views are added to
        // the layout either way.
        if (optionViews.size > DEFAULT_VALUE +1) binding.optionsLayout.visibility = View.VISIBLE else binding.optionsLayout.visibility = View.GONE
        optionViews.entries.forEach {
            val view = it.value
            binding.optionsLayout.addView(view)
        }

        (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.let { mixpanelTracker ->
            val code = firstStepId
            // This block runs when a tracker is set; a null tracker makes the nullable cast give
            // null, and nothing is sent. The event records the page view with firstStepId as
            // Document Name. A JSONException is only printed, and the event is dropped.
            try {
                mixpanelTracker.mixpanelAPI.track("View Doc Review Page", JSONObject().put("Document Name", code))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Proceed uses code 0, help uses 1 and back uses 2.
        binding.proceedButton.setOnClickListener(DocValidationClickListener(this, DEFAULT_VALUE) )
        binding.toolbarBinding.helpButton.setOnClickListener(DocValidationClickListener(this,DEFAULT_VALUE +1) )
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarBinding.titleView.setTextColor(BackgroundStyler.resolveThemeColor(binding.toolbarBinding.titleView.context, R.attr.colorTextPrimary))
        binding.toolbarBinding.helpButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.toolbarBinding.helpButton.context, R.attr.colorTextPrimary))

        binding.toolbarBinding.toolbarContent.helpText.setTextColor(BackgroundStyler.resolveThemeColor(binding.toolbarBinding.toolbarContent.helpText.context, R.attr.colorTextPrimary))
        binding.toolbarBinding.toolbarContent.actionText.setTextColor(BackgroundStyler.resolveThemeColor(binding.toolbarBinding.toolbarContent.actionText.context, R.attr.colorTextPrimary))
        binding.proceedButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.proceedButton.context, R.attr.colorTextPrimary))

        binding.toolbarBinding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(binding.toolbarBinding.toolbar.context, R.attr.colorPrimary))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(binding.rootLayout.context, R.attr.main_navigation_bg))
        binding.bottomContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(binding.rootLayout.context, R.attr.main_bg_surface))

        binding.toolbarBinding.titleView.setTextAppearance(R.style.heading_5_bold)
        binding.toolbarBinding.toolbarContent.helpText.setTextAppearance(R.style.base_medium)
        binding.proceedButton.setTextAppearance(R.style.large_bold)

        BackgroundStyler.applyBackgroundColor(binding.toolbarBinding.toolbarContent.backButton, R.attr.colorToolbarOverlay)
        BackgroundStyler.applyBackgroundColor(binding.proceedButton, R.attr.brand_bg_primary)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.proceedButton.setText(R.string.proceed)
        binding.toolbarBinding.titleView.text= currentStep?.title
        binding.toolbarBinding.toolbarContent.helpText.setText(R.string.help)
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        // Both paddings are replaced instead of added to, so repeated inset dispatches leave the
        // toolbar's top padding equal to the top inset and the bottom container's padding equal to
        // the bottom inset.
        binding.toolbarBinding.toolbar.apply {
            setPadding(paddingLeft, insets.top, paddingRight, paddingBottom)
        }

        binding.bottomContainer.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
        }
        return true
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    /**
     * Registered in a property initializer, so it runs during construction. AndroidX requires
     * registration before the activity reaches STARTED, and registering later, for example in a
     * click handler, throws IllegalStateException.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DocInputResultCallback(this))

    /** MIME types and row index of the document a file field is picking (set by FileFieldView.openFilePicker). */
    var allowedMimeTypes: ArrayList<String> = ArrayList()
    /**
     * Defaults to row 0.
     */
    var pickerDocumentIndex = DEFAULT_VALUE
    /**
     * Also registered at construction under the same lifecycle rule. The callback receives this
     * activity, through which it can read the public allowedMimeTypes and pickerDocumentIndex
     * fields.
     */
    val documentPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), unnamed.DocumentPickedCallback(this))

}
