/*
 * Lists the KYC sub-types for the chosen country and enables Next only when at least one sub-type
 * is enabled. The "supportedKycTypes" and "country" extras are JSON strings parsed in
 * createPresenter, which fills supportedKycTypes, kycSubTypes and selectedCountry. onCreate then
 * builds the button state and the adapter from kycSubTypes, so both depend on that parsing having
 * already run. The three click targets share SubTypeClickListener with the indices 0, 1 and 2, and
 * results of launched screens go to KycStepResultCallback.
 */
package com.taldaria.wazirx.views.kyc.level1.countryKycSubType

import unnamed.GsonUtils
import androidx.core.graphics.Insets

import androidx.activity.result.contract.ActivityResultContracts

import unnamed.ThemeUtils
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.KycSubTypesAdapter
import unnamed.ConfigUtils
import unnamed.CountryInfo
import unnamed.CountryInfoParser
import unnamed.SubTypeSpec
import unnamed.ToolbarBinding
import unnamed.KycType
import unnamed.KycStepResultCallback
import unnamed.ListScreenBinding
import unnamed.PressScaleTouchListener
import unnamed.Presenter
import unnamed.SubTypeClickListener
import unnamed.BasePresenter2

class CountryKycSubTypeActivity: BaseActivity() {

    lateinit var binding: ListScreenBinding
    var adapter: KycSubTypesAdapter? = null
    var selectedCountry: CountryInfo? = null
    /**
     * The default is empty, so missing or unparsable extras leave an empty list and a disabled
     * Next button.
     */
    var kycSubTypes: ArrayList<SubTypeSpec> = ArrayList()
    /**
     * This keeps the whole parsed config, while kycSubTypes holds only its subTypes list.
     */
    var supportedKycTypes: KycType? = null

    /**
     * This is registered during construction, as the Activity Result API requires before the
     * activity starts.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        KycStepResultCallback(this)
    )

    /**
     * Parsing is done here, not in onCreate, and each failure (no extras, a missing key, or a null
     * from the Gson or config parser) leaves the fields at their defaults.
     */
    override fun createPresenter(bundle: Bundle?): Presenter {
        val data = intent.extras
        if (data != null) {
            val supportedKycData = data.getString("supportedKycTypes")
            if (supportedKycData != null) {
                GsonUtils.fromJsonMap(supportedKycData)?.let {
                    // supportedKycTypes and kycSubTypes are set together, only when the config
                    // parses.
                    ConfigUtils.parseConfig(it)?.let {
                        supportedKycTypes = it
                        kycSubTypes = it.subTypes
                    }
                }
            }
            // selectedCountry is set only if both the JSON map and CountryInfoParser give a
            // non-null result, otherwise it stays null.
            data.getString("country")?.let {
                GsonUtils.fromJsonMap(it)?.let {
                    CountryInfoParser.parse(it)
                }?.let {
                    selectedCountry = it
                }
            }
        }
        // The same presenter is returned whether or not parsing succeeded.
        return BasePresenter2(5)
    }

    override fun getLayoutResourceId(): Int = -1

    override fun getRootView(): View? {
        return binding.rootLayout
    }

    /**
     * This assigns the lateinit binding that getRootView and every other method read.
     */
    override fun getView(): View {
        binding = BindingUtils.setContentView(this, R.layout.activity_country) as ListScreenBinding
        return binding.root
    }


    override fun getViewInterface(): BaseView? {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        (binding.toolbar.helpBar as ToolbarBinding).overlay.setOnTouchListener(PressScaleTouchListener())
        binding.let {
            it.bottomButtonContainer.visibility = View.VISIBLE
            // Next starts half-transparent and disabled, and the loop enables it at the first
            // enabled sub-type, so an empty list or one with no enabled items keeps it disabled.
            it.nextButton.alpha = .5f
            it.nextButton.isEnabled = false
            for (subType in kycSubTypes) {
                if (subType.enabled) {
                    it.nextButton.alpha = 1f
                    it.nextButton.isEnabled = true
                    break
                }
            }
            val manager = LinearLayoutManager(this)
            manager.orientation = LinearLayoutManager.VERTICAL
            it.listView.layoutManager = manager
            val listAdapter = KycSubTypesAdapter()
            // toMutableList copies kycSubTypes, so changes the adapter makes to its items do not
            // reach kycSubTypes.
            listAdapter.items = ArrayList()
            adapter = listAdapter
            listAdapter.items = kycSubTypes.toMutableList()
            // The adapter gets this activity as its extra.
            adapter?.extra = this
            it.listView.adapter = adapter
            it.nextButton.setOnClickListener(SubTypeClickListener(this@CountryKycSubTypeActivity, 0))
            (it.toolbar.helpButton as TextViewPlus).setOnClickListener(SubTypeClickListener(this@CountryKycSubTypeActivity, 1))
            (it.toolbar.helpBar as ToolbarBinding).overlay.visibility = View.VISIBLE
            (it.toolbar.helpBar as ToolbarBinding).overlay.setOnClickListener(SubTypeClickListener(this@CountryKycSubTypeActivity, 2))
        }
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.let {
            (it.toolbar.titleView as TextView).setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
            (it.toolbar.helpButton as TextViewPlus).setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
            (it.toolbar.helpBar as ToolbarBinding).helpText.setTextColor(ThemeUtils.resolveThemeColor((it.toolbar.helpBar as ToolbarBinding).helpText.context, R.attr.main_navigation_onNavigation))
            (it.toolbar.helpBar as ToolbarBinding).helpIcon.setTextColor(ThemeUtils.resolveThemeColor((it.toolbar.helpBar as ToolbarBinding).helpIcon.context, R.attr.main_navigation_onNavigation))
            it.rootLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_bg))
            it.listContainer.setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_bg_surface))
            (it.toolbar.toolbarView as Toolbar).setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_bg))
            (it.toolbar.titleView as TextView).setTextAppearance(R.style.heading_5_bold)
            it.nextButton.setTextAppearance(R.style.large_bold)
            (it.toolbar.helpBar as ToolbarBinding).helpText.setTextAppearance(R.style.base_medium)
            ThemeUtils.applyBackgroundColor(it.nextButton, R.attr.brand_bg_primary)
            // Unlike the country screen, this does not touch an empty state view.
            ThemeUtils.applyBackgroundColor((it.toolbar.helpBar as ToolbarBinding).overlay, R.attr.colorToolbarOverlay)
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.let {
            (it.toolbar.titleView as TextView).setText(R.string.kyc_sub_type)
            it.nextButton.setText(R.string.next)
            (it.toolbar.helpBar as ToolbarBinding).helpText.setText(R.string.help)
        }
    }

    /**
     * Only the bottom button container gets the bottom inset here, and the list keeps its own
     * padding.
     */
    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        val toolbarView = binding.toolbar.toolbarView as Toolbar
        val top = insets.top
        toolbarView.setPadding(toolbarView.paddingLeft, top, toolbarView.paddingRight, toolbarView.paddingBottom)
        val basePadding = 16f.toInt()
        // -1 and -2 are layout size flags and are not scaled
        val baseBottomPadding = if (basePadding != -2 && basePadding != -1) (16f * resources.displayMetrics.density).toInt() else basePadding
        val bottomButtonContainer: View = binding.bottomButtonContainer
        val bottomPadding = baseBottomPadding + insets.bottom
        bottomButtonContainer.setPadding(bottomButtonContainer.paddingLeft, bottomButtonContainer.paddingTop, bottomButtonContainer.paddingRight, bottomPadding)
        return true
    }

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
