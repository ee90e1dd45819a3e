/*
 * Opens the identity-verification page in an authenticated web view. The URL is built from intent
 * extras, passed through AppUrlHelper.prepareUrl, stored as initialUrl and loaded into the
 * layout's DWebView. The getters expose the web view, its container and the root layout, all read
 * from binding3, which getView sets. Because binding3 is nullable, every access uses a safe call
 * and does nothing before getView has run.
 */
package com.taldaria.wazirx.views.login

import unnamed.AppUrlHelper
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity

import java.util.ArrayList

import unnamed.AuthenticatedWebViewPresenter
import unnamed.BackgroundStyler
import unnamed.BaseView2
import unnamed.FinishOnClickListener
import unnamed.ConfigMarker
import unnamed.GeneralUtils
import unnamed.LayoutInflaterHelper
import unnamed.Presenter2
import unnamed.VerifyKycBinding

import wendu.dsbridge.DWebView

class VerifyKycActivity: AbstractAuthenticatedWebViewActivity<ConfigMarker, AuthenticatedWebViewPresenter>() {

    var binding3: VerifyKycBinding? = null

    override fun getWebView(): DWebView? {
        return this.binding3?.webView
    }

    override fun getWebViewContainer(): RelativeLayout? {
        return this.binding3?.webViewContainer
    }

    /**
     * Returns a new AuthenticatedWebViewPresenter without reading any intent data.
     */
    override fun createPresenter(bundle: Bundle?): Presenter2? = AuthenticatedWebViewPresenter()

    override fun getRootView(): View? {
        return this.binding3?.rootLayout
    }

    override fun getView(): View? {
        this.binding3 = DataBindingUtil.setContentView<VerifyKycBinding>(this, R.layout.activity_verify_kyc)
        return this.binding3?.root
    }

    override fun getViewInterface(): BaseView2 = this

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.binding3?.backButton?.setOnClickListener(FinishOnClickListener(this))
        val stringExtra = this.intent.getStringExtra("countryCode")
        val stringExtra2 = this.intent.getStringExtra("kycSubType")
        val stringExtra3 = this.intent.getStringExtra("kycType")
        var concatThree: String
        // Query parameters nest. country is appended when present, kycType only when country is
        // also present, and kycSubType only when kycType is too. With no country, the other two
        // extras are ignored.
        if (stringExtra.isNullOrEmpty()) {
            concatThree = "https://exchange.example/verification"
        } else {
            concatThree = "https://exchange.example/verification?country=" + stringExtra
            if (!stringExtra3.isNullOrEmpty()) {
                // Only these two appends go through GeneralUtils.concatThree; the country value is
                // joined with plain string concatenation.
                concatThree = GeneralUtils.concatThree(concatThree, "&kycType=", stringExtra3)
                if (!stringExtra2.isNullOrEmpty()) {
                    concatThree = GeneralUtils.concatThree(concatThree, "&kycSubType=", stringExtra2)
                }
            }
        }
        val url = AppUrlHelper.prepareUrl(concatThree)
        // initialUrl is assigned before loading and is null as well when prepareUrl returns null.
        this.initialUrl = url
        this.getWebView()?.let { webView ->
            val list = ArrayList<DWebView?>().apply { add(webView) }
            // The progress view is shown over the container for the single web view before loading
            // starts. If prepareUrl gave null, the progress view is still shown but nothing is
            // loaded.
            this.getWebViewContainer()?.let { layout -> this.showProgressView(layout, list, false) }
            url?.let { webView.loadUrl(it) }
        }
    }

    override fun updateAppearance() {
        super.updateAppearance()
        this.binding3?.let { binder ->
            val view = binder.rootLayout
            LayoutInflaterHelper.applyTextColor(binder.toolbarTitle, R.attr.colorTextPrimary)
            LayoutInflaterHelper.applyTint(binder.backButton, R.attr.colorTextPrimary)
            binder.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(binder.toolbar.context, R.attr.colorPrimary))

            view.setBackgroundColor(BackgroundStyler.resolveThemeColor(view.context, R.attr.main_navigation_bg))
            binder.webViewContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(view.context, R.attr.main_bg_surface))
            binder.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        this.binding3?.toolbarTitle?.setText(R.string.verify_now)
    }

    override fun getLayoutResourceId(): Int = -1
}
