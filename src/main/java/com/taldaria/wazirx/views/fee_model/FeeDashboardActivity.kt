/*
 * Hosts an authenticated web page and adds a help button that opens the fee-model FAQ.
 * createExtraView builds that button once and keeps its binding in binding2, and updateAppearance
 * and updateTextAppearance then color, style and label it from the current theme. Both update
 * methods read binding2 and skip their color and text steps while it is null, so those steps only
 * reach the button after createExtraView has run. The presenter is a plain
 * AuthenticatedWebViewPresenter, and the activity serves as its own view interface.
 */
package com.taldaria.wazirx.views.fee_model

import unnamed.AppSessionManager
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity

import unnamed.AuthenticatedWebViewPresenter
import unnamed.BackgroundStyler
import unnamed.BaseView2
import unnamed.CommonUtils2
import unnamed.ConfigMarker
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.ServiceLocator
import unnamed.ToolbarBinding

class FeeDashboardActivity :
    AbstractAuthenticatedWebViewActivity<ConfigMarker, AuthenticatedWebViewPresenter>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds the help button's binding. It stays null until createExtraView inflates the layout,
     * which is the only place that sets it.
     */
    @JvmField
    var binding2: ToolbarBinding? = null

    // Inflates the help button once and reuses it on later calls.
    override fun createExtraView(): View {
        val existingBinding = this.binding2
        if (existingBinding != null) {
            return existingBinding.root
        }

        val inflatedBinding = ToolbarBinding.bind(
            LayoutInflater.from(this).inflate(R.layout.layout_help, null, false)
        )
        val helpView = inflatedBinding.root
        // The page's title bar has its own close button.
        inflatedBinding.closeButton.visibility = View.GONE
        helpView.setOnTouchListener(PressScaleTouchListener())
        // Tapping opens the FAQ page through an authenticated link action, titled with the same
        // faq string that updateTextAppearance puts on the button.
        helpView.setOnClickListener {
            OpenAuthenticatedLinkAction("https://exchange.example/fee-models/faqs", getString(R.string.faq)).trigger(this, null)
        }
        this.binding2 = inflatedBinding
        return helpView
    }

    override fun createPresenter(bundle: Bundle?): Presenter2 {
        return AuthenticatedWebViewPresenter()
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    public override fun updateAppearance() {
        super.updateAppearance()

        val localBinding = this.binding2
        if (localBinding != null) {
            val helpText = localBinding.helpText
            val themeName = ServiceLocator.getInstance().themeResId
            val colorAttrs = intArrayOf(R.attr.main_navigation_text_onBrand_primary)
            helpText.setTextColor(CommonUtils2.getThemeColor(theme, themeName, colorAttrs, 0, 0))
        }

        val localBinding2 = this.binding2
        if (localBinding2 != null) {
            val helpIcon = localBinding2.helpIcon
            val themeName = ServiceLocator.getInstance().themeResId
            val colorAttrs = intArrayOf(R.attr.main_navigation_text_onBrand_primary)
            helpIcon.setTextColor(CommonUtils2.getThemeColor(theme, themeName, colorAttrs, 0, 0))
        }

        this.binding2?.helpText?.setTextAppearance(R.style.base_medium)

        // The last argument is 16 scaled by the screen density and truncated, so a density of 2.75
        // gives 44 and a density of 1.5 gives 24. The safe call passes null for the first argument
        // when the button was never created.
        BackgroundStyler.applyBackgroundColors(
            this.binding2?.helpBackground,
            R.attr.main_navigation_bg_onBrand_action,
            -1,
            0,
            (resources.displayMetrics.density * 16.0f).toInt()
        )
    }

    public override fun updateTextAppearance() {
        super.updateTextAppearance()

        val localBinding = this.binding2
        if (localBinding != null) {
            localBinding.helpIcon.text = getString(R.string.icon_help)
        }

        val localBinding2 = this.binding2
        if (localBinding2 != null) {
            localBinding2.helpText.text = getString(R.string.faq)
        }
    }
}
