/*
 * Shows an authenticated web page for depositing funds inside a dsbridge DWebView, under a native
 * header with a title and a close button. getView inflates the layout into depositBinding. The web
 * view, its container and the root view are all read back from that binding, so each returns null
 * until getView has run. The starting URL is set during construction. Colors and the title text
 * are applied again each time updateAppearance and updateTextAppearance run.
 */
package com.taldaria.wazirx.views.wallet.fiat.deposit

import unnamed.AppUrlHelper
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity

import unnamed.BackgroundStyler
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.CommonHelpers
import unnamed.CommonUtils2
import unnamed.FiatDepositBinding
import unnamed.FiatDepositWebViewClient
import unnamed.LayoutInflaterHelper
import unnamed.Presenter
import androidx.core.graphics.Insets

import wendu.dsbridge.DWebView

class FiatDepositActivity :
    AbstractAuthenticatedWebViewActivity<FiatDepositActivity, FiatDepositWebViewClient>() {

    /**
     * Only getView assigns this. Every other member reads it null-safely and skips its work while
     * it is still null.
     */
    var depositBinding: FiatDepositBinding? = null

    init {
        // This runs during construction, so initialUrl already holds the redirect-appended address
        // before any lifecycle method of the activity is called.
        initialUrl = AppUrlHelper.appendRedirectQuery("https://exchange.example/inr-deposit")
    }

    override fun getView(): View? {
        depositBinding = BindingUtils.inflate(this, R.layout.activity_wallet_fiat_deposit)
        return depositBinding?.root
    }

    override fun getViewInterface(): BaseView {
        return this;
    }

    override fun getWebView(): DWebView? {
        return depositBinding?.webView
    }

    override fun getWebViewContainer(): RelativeLayout? {
        return depositBinding?.webViewContainer
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }


    override fun createPresenter(bundle: Bundle?): Presenter {
        // The presenter is the same FiatDepositWebViewClient type that the class names as its
        // second type argument.
        return FiatDepositWebViewClient()
    }

    override fun getRootView(): View? {
        return depositBinding?.rootLayout
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Close goes through the same onBackPressed path as the system back action instead of
        // finishing the activity directly.
        depositBinding?.closeButton?.setOnClickListener {
            onBackPressed()
        }
    }


    override fun updateWindowsInsets(view: View, windowInsets: Insets): Boolean {
        depositBinding?.apply {
            // Only the top padding changes, and it takes the top system inset. For example, a 48px
            // inset gives the header a paddingTop of 48, while the left, right and bottom padding
            // keep their current values.
            header.setPadding(
                header.paddingLeft,
                windowInsets.top,
                header.paddingRight,
                header.paddingBottom
            )
        }
        return true
    }

    override fun updateAppearance() {
        super.updateAppearance()
        // Returns early if the layout has not been inflated yet, so no view is touched and nothing
        // is themed.
        val binding = depositBinding ?: return
        val titleText = binding.titleText
        LayoutInflaterHelper.applyTextColor(titleText, R.attr.colorTextPrimary)
        LayoutInflaterHelper.applyTint(binding.closeButton, R.attr.colorTextPrimary)
        val header1 = binding.header
        header1.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                header1.context,
                R.attr.colorPrimary
            )
        )
        val root = binding.rootLayout
        root.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this@FiatDepositActivity,
                R.attr.main_navigation_bg
            )
        )
        binding.webViewContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this@FiatDepositActivity,
                R.attr.main_bg_surface
            )
        )

        titleText.setTextAppearance(R.style.heading_5_bold)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        val binding = depositBinding ?: return
        val titleText = binding.titleText
        val s = resources.getString(R.string.wallet_deposit_title);
        // The title resource is used as a format with one argument: the short currency string in
        // upper case. A title pattern with a single placeholder therefore shows that currency
        // code.
        CommonHelpers.setFormattedText(
            arrayOf(CommonUtils2.toUpperCaseDefault(getString(R.string.currency_inr_short))),
            1, s, titleText
        )
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
