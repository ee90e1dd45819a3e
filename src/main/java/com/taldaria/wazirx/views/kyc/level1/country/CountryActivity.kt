/*
 * Lets the user pick a country from a list. CountryListPresenter fetches countries when the screen
 * is created, on swipe-refresh through CountryResultCallback, and on retry from the error state.
 * The activity receives results as the CountryView. Results from screens it launches also go to a
 * CountryResultCallback. The next button, help button and help overlay all share
 * CountryClickListener and are told apart by the indices 0, 1 and 2. Theme, text and inset updates
 * restyle the toolbar and pad the bottom areas.
 */
package com.taldaria.wazirx.views.kyc.level1.country

import androidx.core.graphics.Insets

import androidx.activity.result.contract.ActivityResultContracts

import unnamed.ThemeUtils
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.BaseActivity
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.CountriesAdapter
import unnamed.CountryClickListener
import unnamed.CountryInfo
import unnamed.CountryListPresenter
import unnamed.CountryResultCallback
import unnamed.CountryView
import unnamed.ToolbarBinding
import unnamed.ListScreenBinding
import unnamed.PopupState
import unnamed.PressScaleTouchListener
import unnamed.Presenter

/**
 * Activity for country selection.
 */
class CountryActivity : BaseActivity(), CountryView {

    /**
     * This is registered as a property initializer, so it runs during construction, before the
     * activity is started, which the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CountryResultCallback(this)
    )
    var adapter: CountriesAdapter? = null
    var countries: List<CountryInfo> = ArrayList()
    lateinit var binding: ListScreenBinding

    /**
     * The content comes from getView, which inflates through BindingUtils, rather than from this
     * id.
     */
    override fun getLayoutResourceId(): Int = -1

    /**
     * This reads the lateinit binding, so it throws if called before getView has assigned it.
     */
    override fun getRootView(): View? {
        return binding.rootLayout
    }

    override fun getView(): View? {
        // This is the only place binding is assigned, and every other member depends on it.
        binding = BindingUtils.setContentView(this, R.layout.activity_country) as ListScreenBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView? = this

    override fun createPresenter(bundle: Bundle?): Presenter = CountryListPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getPresenter() as CountryListPresenter?)?.fetchCountries(false, false)
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        (binding.toolbar.helpBar as ToolbarBinding).overlay.setOnTouchListener(PressScaleTouchListener())
        // Pulling to refresh is handled by the same callback type that receives activity results.
        binding.swipeRefreshLayout.setOnRefreshListener(CountryResultCallback(this))
        // The help button uses index 1 and the help overlay index 2, so all three clicks are told
        // apart only by this index.
        binding.nextButton.setOnClickListener(CountryClickListener(this, 0))
        (binding.toolbar.helpButton as TextViewPlus).setOnClickListener(CountryClickListener(this, 1))
        (binding.toolbar.helpBar as ToolbarBinding).overlay.setOnClickListener(CountryClickListener(this, 2))
    }

    /**
     * The list and bottom button are hidden so only the empty state shows the error.
     */
    override fun showError(errorState: PopupState) {
        showWebServiceError(errorState)
        binding.let {
            it.listContainer.visibility = View.GONE
            it.listView.visibility = View.GONE
            it.bottomButtonContainer.visibility = View.GONE
            // Retry repeats the fetch from onCreate with the same two false flags.
            it.emptyStateView.bindState(errorState) { (getPresenter() as CountryListPresenter?)?.fetchCountries(false, false) }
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
            it.bottomButtonContainer.setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_bg_primary))
            (it.toolbar.toolbarView as Toolbar).setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_bg))
            (it.toolbar.titleView as TextView).setTextAppearance(R.style.heading_5_bold)
            it.nextButton.setTextAppearance(R.style.large_bold)
            (it.toolbar.helpBar as ToolbarBinding).helpText.setTextAppearance(R.style.base_medium)
            ThemeUtils.applyBackgroundColor(it.nextButton, R.attr.brand_bg_primary)
            ThemeUtils.applyBackgroundColor((it.toolbar.helpBar as ToolbarBinding).overlay, R.attr.colorToolbarOverlay)
            // The empty state view is told the colors changed, so its own overlay follows the
            // theme.
            it.emptyStateView.onOverlayChanged()
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.let {
            (it.toolbar.titleView as TextView).setText(R.string.country)
            it.nextButton.setText(R.string.next)
            (it.toolbar.helpBar as ToolbarBinding).helpText.setText(R.string.help)
        }
    }

    /**
     * The top inset goes to the toolbar, and the bottom inset is added on top of the base padding.
     */
    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        val toolbarView = binding.toolbar.toolbarView as Toolbar
        val top = insets.top
        val bottom = insets.bottom
        toolbarView.setPadding(toolbarView.paddingLeft, top, toolbarView.paddingRight, toolbarView.paddingBottom)
        // The value is 16, not -1 or -2, so the scaled branch always runs, for example density 2
        // gives 32 px.
        var baseBottomPadding = 16f.toInt()
        // -1 and -2 are layout size flags and are not scaled
        if (baseBottomPadding != -2 && baseBottomPadding != -1) {
            baseBottomPadding = (16f * resources.displayMetrics.density).toInt()
        }
        val bottomButtonContainer: View = binding.bottomButtonContainer
        bottomButtonContainer.setPadding(bottomButtonContainer.paddingLeft, bottomButtonContainer.paddingTop, bottomButtonContainer.paddingRight, baseBottomPadding + bottom)
        val listView: View = binding.listView
        // The list gets the same bottom padding as the button container, for example 32 px plus a
        // 48 px inset gives 80.
        listView.setPadding(listView.paddingLeft, listView.paddingTop, listView.paddingRight, baseBottomPadding + bottom)
        return true
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
