/*
 * Hosts the INR withdrawal web page in a screen built on AbstractAuthenticatedWebViewActivity, and
 * supplies it with a data-bound layout and a plain AuthenticatedWebViewPresenter. getView inflates
 * the layout and stores the binding. Every other view getter reads from that binding, so they all
 * return null until getView has run. The theming hooks recolor the header, title and containers,
 * and the inset hook pads the header below the status bar.
 */
package com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.webview

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity

import unnamed.BackgroundStyler
import unnamed.BaseView
import unnamed.ColorUtils
import unnamed.AuthenticatedWebViewPresenter
import unnamed.TextFormatter
import unnamed.AppUrlHelper
import unnamed.WalletFiatWithdrawalBinding
import androidx.core.graphics.Insets

import wendu.dsbridge.DWebView

class FiatWithdrawalWebViewActivity :
    AbstractAuthenticatedWebViewActivity<FiatWithdrawalWebViewActivity, AuthenticatedWebViewPresenter>() {

    /**
     * Null until getView runs; every view accessor and hook below reaches its views only through
     * this field.
     */
    private var binding: WalletFiatWithdrawalBinding? = null

    init {
        // The starting page goes through AppUrlHelper.appendRedirectQuery rather than being
        // loaded as written.
        initialUrl = AppUrlHelper.appendRedirectQuery("https://exchange.example/inr-withdraw")
    }

    override fun getWebView(): DWebView? = binding?.webView

    override fun getWebViewContainer(): RelativeLayout? = binding?.webViewContainer

    override fun getViewInterface(): BaseView = this

    override fun createPresenter(args: Bundle?): AuthenticatedWebViewPresenter =
        AuthenticatedWebViewPresenter()

    override fun getRootView(): View? = binding?.rootLayout

    override fun getView(): View? {
        // Sets the activity content and returns the binding in one call; storing it in the field
        // is what makes the other getters return views.
        val binding = DataBindingUtil.setContentView<WalletFiatWithdrawalBinding>(
            this,
            R.layout.activity_wallet_fiat_withdrawal
        )
        this.binding = binding
        return binding?.contentView
    }

    /**
     * Returns -1 instead of a layout id, because the content is set in getView through
     * DataBindingUtil.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the close button gets its listener only if the binding
        // exists by then; tapping it simply finishes the activity.
        binding?.closeButton?.setOnClickListener { finish() }
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding?.run {
            titleView.setTextColor(BackgroundStyler.getThemeColor(titleView.context, R.attr.colorTextPrimary))
            closeButton.setTextColor(BackgroundStyler.getThemeColor(closeButton.context, R.attr.colorTextPrimary))

            headerLayout.setBackgroundColor(
                BackgroundStyler.getThemeColor(headerLayout.context, R.attr.colorPrimary)
            )
            rootLayout.setBackgroundColor(
                BackgroundStyler.getThemeColor(this@FiatWithdrawalWebViewActivity, R.attr.main_navigation_bg)
            )
            webViewContainer.setBackgroundColor(
                BackgroundStyler.getThemeColor(this@FiatWithdrawalWebViewActivity, R.attr.main_bg_surface)
            )

            titleView.setTextAppearance(R.style.heading_5_bold)
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding?.titleView?.run {
            val title = this@FiatWithdrawalWebViewActivity.resources.getString(R.string.wallet_withdrawal_title)
            // The uppercased short INR code is the single format argument for the withdrawal title
            // string.
            TextFormatter.setFormattedText(
                arrayOf<Any?>(ColorUtils.upperCaseDefault(getString(R.string.currency_inr_short))),
                1,
                title,
                this
            )
        }
    }

    override fun updateWindowsInsets(v: View, insets: Insets): Boolean {
        binding?.headerLayout?.run {
            // Only the top padding of the header is replaced, with insets.top. The other three sides
            // keep their current padding.
            setPadding(paddingLeft, insets.top, paddingRight, paddingBottom)
        }
        return true
    }
}
