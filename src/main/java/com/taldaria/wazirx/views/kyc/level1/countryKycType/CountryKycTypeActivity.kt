/*
 * Shows the KYC types available for one country, or a "country not supported" empty state, and
 * themes the screen from theme attributes. The country arrives as a JSON string under the
 * "country" extra; createPresenter parses it into kycCountry and kycTypes. The onCreate body then
 * reads both fields, so it relies on createPresenter having run during super.onCreate, and
 * likewise on getView having assigned binding. The screen's mode follows kycAllowed: a true value
 * fills the list through KycTypesAdapter, while anything else, including a country that failed to
 * parse, shows the empty state. Clicks on next, back and help go to CountryKycTypeClickListener,
 * each with its own index.
 */
package com.taldaria.wazirx.views.kyc.level1.countryKycType

import androidx.activity.result.contract.ActivityResultContracts

import androidx.databinding.DataBindingUtil
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.util.Locale
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter2
import unnamed.BaseView2
import unnamed.KycTypesAdapter
import unnamed.CountryInfo
import unnamed.CountryInfoParser
import unnamed.CountryKycTypeClickListener
import unnamed.ToolbarBinding
import unnamed.GsonUtils
import unnamed.KycTypeBinding
import unnamed.KycType
import unnamed.ResultCallback
import unnamed.Presenter2
import unnamed.PressScaleTouchListener
import unnamed.KycStepResultCallback
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import androidx.core.graphics.Insets

class CountryKycTypeActivity : BaseActivity() {
    /**
     * Created only in the supported-country branch of onCreate, so it stays null when the empty
     * state is shown.
     */
    var countryAdapter: KycTypesAdapter? = null
    lateinit var binding: KycTypeBinding
    /**
     * Starts empty and is replaced in createPresenter only when the country parses, so every later
     * loop over it is safe even with no extras.
     */
    var kycTypes = ArrayList<KycType>()
    var kycCountry: CountryInfo? = null
    /**
     * Registered in a field initializer, so the launcher exists at construction, before the
     * activity reaches STARTED as the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KycStepResultCallback(this))

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getViewInterface(): BaseView2? {
        return this
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2? {
        // Each step is null-guarded. A missing extra, bad JSON or a failed parse leaves kycCountry
        // null and kycTypes empty, which sends onCreate to the empty-state branch.
        intent.extras?.apply {
            getString("country")?.apply {
                GsonUtils.fromJsonMap(this)?.let {
                    CountryInfoParser.parse(it)?.let { country ->
                        kycCountry = country
                        // The assignment shares the country's list rather than copying it;
                        // onCreate makes the copy handed to the adapter.
                        @Suppress("UNCHECKED_CAST")
                        kycTypes = country.kycTypes as ArrayList<KycType>
                    }
                }
            }
        }
        return BasePresenter2(6)
    }

    override fun getView(): View? {
        // This is the only place binding is assigned; every other method that touches binding must
        // run after this one.
        binding = DataBindingUtil.setContentView<KycTypeBinding>(this, R.layout.activity_kyc_type)
        return binding.root
    }

    override fun getLayoutResourceId(): Int {
        // The content view is already set through data binding in getView, so no layout id is
        // supplied here.
        return -1;
    }

    override fun getRootView(): View? {
        return binding.parentLayout
    }

    /**
     * Every color is looked up from a theme attribute on each call, so calling this again after a
     * theme change repaints the toolbar, containers and buttons.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        (binding.toolbarLayout.titleText as TextView).setTextColor(
            BackgroundStyler.getThemeColor(
                this@CountryKycTypeActivity,
                R.attr.main_navigation_onNavigation
            )
        )
        (binding.toolbarLayout.backButton as TextViewPlus).setTextColor(
            BackgroundStyler.getThemeColor(
                this@CountryKycTypeActivity,
                R.attr.main_navigation_onNavigation
            )
        )
        (binding.toolbarLayout.helpLayout as ToolbarBinding).apply {
            // The help text and icon resolve colors against their own view context instead of the
            // activity.
            helpText.setTextColor(
                BackgroundStyler.getThemeColor(
                    helpText.context,
                    R.attr.main_navigation_onNavigation
                )
            )
            iconText.setTextColor(
                BackgroundStyler.getThemeColor(
                    iconText.context,
                    R.attr.main_navigation_onNavigation
                )
            )
        }
        binding.parentLayout.setBackgroundColor(
            BackgroundStyler.getThemeColor(
                this@CountryKycTypeActivity,
                R.attr.main_navigation_bg
            )
        )
        binding.contentLayout.setBackgroundColor(
            BackgroundStyler.getThemeColor(
                this@CountryKycTypeActivity,
                R.attr.main_bg_surface
            )
        )
        binding.bottomContainer.setBackgroundColor(
            BackgroundStyler.getThemeColor(
                this@CountryKycTypeActivity,
                R.attr.main_bg_primary
            )
        )
        (binding.toolbarLayout.toolbar as Toolbar).apply {
            setBackgroundColor(
                BackgroundStyler.getThemeColor(
                    this@CountryKycTypeActivity,
                    R.attr.main_navigation_bg
                )
            )
        }
        (binding.toolbarLayout.titleText as TextView).apply {
           setTextAppearance(R.style.heading_5_bold)
        }
        binding.nextButton.apply {
            setTextAppearance( R.style.large_bold)
        }
        (binding.toolbarLayout.helpLayout as ToolbarBinding).helpText.apply {
            setTextAppearance(R.style.base_medium)
        }
        // Unlike the setBackgroundColor calls above, these take the attribute id directly and
        // leave the lookup to BackgroundStyler.
        BackgroundStyler.applyBackgroundColor(binding.nextButton, R.attr.brand_bg_primary)
        BackgroundStyler.applyBackgroundColor(
            (binding.toolbarLayout.helpLayout as ToolbarBinding).helpButton,
            R.attr.colorToolbarOverlay
        )

        binding.emptyStateView.onOverlayShow()

    }

    /**
     * Only the toolbar title, next and help labels are set here. onCreate may then replace the
     * title with the country string when the empty state is shown.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()
        (binding.toolbarLayout.titleText as TextView).setText(R.string.kyc_type)
        binding.nextButton.setText(R.string.next)
        (binding.toolbarLayout.helpLayout as ToolbarBinding).helpText.setText(R.string.help)
    }

    override fun updateWindowsInsets(view: View, compat: Insets): Boolean {
        (binding.toolbarLayout.toolbar as Toolbar).apply {
            // Overwrites the toolbar's top padding with compat.top instead of adding to it, so
            // repeated inset dispatches do not accumulate.
            setPadding(paddingLeft, compat.top, paddingRight, paddingBottom)
        }
        // 16 dp of extra bottom space. At density 3.0 this gives 48 px, and compat.bottom is added on
        // top of that.
        val height = 16f

        // dp to px, layout-param sentinels (-1, -2) are passed through unchanged
        val heightPx =
            if (height.toInt() != ViewGroup.LayoutParams.WRAP_CONTENT && height.toInt() != ViewGroup.LayoutParams.MATCH_PARENT) {
                (height * resources.displayMetrics.density).toInt()
            } else {
                height.toInt()
            }

        // For example, at density 2.0 with a 24 px navigation bar, the bottom padding is 32 + 24 =
        // 56 px.
        binding.bottomContainer.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, heightPx + compat.bottom)
        }
        return true
    }

    /**
     * Suppresses the lint warning for touch listeners that do not call performClick; the click
     * listeners set below handle the clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        (binding.toolbarLayout.helpLayout as ToolbarBinding).helpButton.setOnTouchListener(PressScaleTouchListener())
        binding.emptyStateView.setActionButtonVisible(false)
        binding.emptyStateView.setIconVisibility(false)
        // Only an explicit kycAllowed of true shows the list. A null country or a false or null
        // flag falls to the empty state.
        if (kycCountry != null && kycCountry?.kycAllowed == true) {
            (binding.toolbarLayout.titleText as TextView).setText(R.string.kyc_type)
            binding.bottomContainer.visibility = View.VISIBLE
            binding.emptyStateView.visibility = View.GONE
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.kycTypeList.layoutManager = layoutManager
            countryAdapter = KycTypesAdapter()
            countryAdapter?.items = ArrayList()
            // The adapter gets its own copy of kycTypes, so later changes to either list do not
            // reach the other.
            countryAdapter?.items = ArrayList(kycTypes)
            // The activity itself is the adapter's listener.
            countryAdapter?.listener = this@CountryKycTypeActivity
            binding.kycTypeList.adapter = countryAdapter
        } else {
            (binding.toolbarLayout.titleText as TextView).setText(R.string.country)
            // In the empty state the bottom container holding the next button is hidden, so the
            // enabling loop below has no visible effect there.
            binding.bottomContainer.visibility = View.GONE
            binding.emptyStateView.visibility = View.VISIBLE

            binding.emptyStateView.setMessageTextAppearance( R.style.heading_3_bold)
            binding.emptyStateView.setMessageTextColor(R.attr.main_text_primary)

            // The localized template is filled with the country name through String.format.
            val message = String.format(
                getString(R.string.select_country_empty_state_msg),
                kycCountry?.name
            )
            binding.emptyStateView.setMessage(message)
            ServiceLocator.getInstance()
            binding.emptyStateView.setIconImageUrl(
                "unsupported_country",
                AppSessionManager.getThemeName()
            )
            // The close label is upper-cased with the device's default locale.
            val buttonText = getString(R.string.close).uppercase(Locale.getDefault())
            binding.emptyStateView.setButtonText(buttonText, true)

            val messageDesc = getString(R.string.select_country_empty_state_desc)
            binding.emptyStateView.setMessageDesc(messageDesc)
            binding.emptyStateView.setMessageDescFont(R.style.base_regular)
            binding.emptyStateView.setMessageDescTextColor(R.attr.main_text_primary)
            binding.emptyStateView.setActionButtonVisible(true)
            // Whatever result the empty state view reports, the callback ignores it and closes the
            // screen.
            binding.emptyStateView.setListener(ResultCallback { _ -> finish() })
        }
        // Next starts disabled and half-transparent. It is turned on if at least one KYC type is
        // enabled. For example, with [disabled, enabled] the loop stops at the second item with
        // alpha 1 and enabled true. With an empty list it stays disabled.
        binding.nextButton.alpha = 0.5f
        binding.nextButton.isEnabled = false
        for (item in kycTypes) {
            if (item.enabled) {
                binding.nextButton.alpha = 1f
                binding.nextButton.isEnabled = true
                break
            }
        }

        // The indexes 0, 1 and 2 tell the shared listener class which control was tapped: next,
        // back or help.
        binding.nextButton.setOnClickListener(CountryKycTypeClickListener(this, 0))
        (binding.toolbarLayout.backButton as TextViewPlus).setOnClickListener(CountryKycTypeClickListener(this, 1))
        (binding.toolbarLayout.helpLayout as ToolbarBinding).helpButton.setOnClickListener(CountryKycTypeClickListener(this, 2))
    }

}
