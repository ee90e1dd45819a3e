/*
 * Shows a web page in a DWebView with a title bar and an optional bottom navigation bar, all set
 * up from string extras on the launching Intent. createPresenter and onCreate each read the URL
 * and the authentication flag from the same extras. onCreate also applies the title and wires the
 * navigation bar. Each finished page load records the URL, fills in a missing title, refreshes the
 * button states, and may return the URL to the caller. binding is assigned only in getView, so
 * until then every null-safe binding access does nothing.
 */
package com.taldaria.wazirx.views.settings

import unnamed.WebViewNavigationListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.views.base.BaseWebViewActivity
import com.taldaria.wazirx.views.custom.WebViewBottomNavigation
import unnamed.UrlUtils
import unnamed.GenericWebViewBinding
import unnamed.ColorResolver
import unnamed.ResponseChecks
import unnamed.GenericWebViewPresenter
import unnamed.TextStyler
import wendu.dsbridge.DWebView

open class GenericWebViewActivity : BaseWebViewActivity<GenericWebViewPresenter>() {

    /**
     * Title from the "web_view_title" extra; when it is non-empty, onPageFinished2 leaves the
     * page's own title unused.
     */
    private var title: String? = null
    private var binding: GenericWebViewBinding? = null
    /**
     * Stays false until the first page finishes, which keeps reload disabled until then.
     */
    private var pageLoaded: Boolean = false
    /**
     * Per-button permissions from the extras; updateNavigationState combines them with the WebView
     * history and load state.
     */
    private var backEnabled: Boolean = true
    private var forwardEnabled: Boolean = true
    private var reloadEnabled: Boolean = true
    private var shareEnabled: Boolean = true
    private var externalEnabled: Boolean = true
    /**
     * URL of the last finished page, used by share and open-externally; empty before any load or
     * when the finished URL is null.
     */
    private var currentUrl: String = ""

    /**
     * Closes the whole screen, unlike goBack, which only steps back in the WebView history.
     */
    private fun backClicked() {
        finish()
    }

    private fun goBack() {
        binding?.webView?.goBack()
    }

    private fun openExternally() {
        OpenLinkAction(currentUrl, OpenLinkAction.OpenLinkTarget.EXTERNAL).trigger(this, null)
    }

    private fun goForward() {
        binding?.webView?.goForward()
    }

    private fun reloadPage() {
        binding?.webView?.reload()
    }

    private fun shareUrl() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, currentUrl)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }

    private fun setupNavigation() {
        // String.toBoolean is true only for "true" in any letter case, so a missing extra or "yes"
        // hides the bar.
        binding?.bottomNavigation?.visibility =
            if (intent.extras?.getString("navigation_enabled")?.toBoolean() ?: false)
                View.VISIBLE
            else
                View.GONE
        // A missing extra leaves the button allowed, but any value other than "true" (for example
        // "1") disables it.
        backEnabled = intent.extras?.getString("navigation_back")?.toBoolean() ?: true
        forwardEnabled = intent.extras?.getString("navigation_forward")?.toBoolean() ?: true
        reloadEnabled = intent.extras?.getString("navigation_reload")?.toBoolean() ?: true
        shareEnabled = intent.extras?.getString("navigation_share")?.toBoolean() ?: true
        externalEnabled = intent.extras?.getString("navigation_external")?.toBoolean() ?: true
        // The bar's backClicked steps back through page history rather than closing the activity
        // like the header back button.
        binding?.bottomNavigation?.listener = (object: WebViewNavigationListener {
            override fun onShare() {
                shareUrl()
            }
            override fun onGoForward() {
                goForward()
            }
            override fun backClicked() {
                goBack()
            }
            override fun onOpenExternally() {
                openExternally()
            }
            override fun onReload() {
                reloadPage()
            }
        })
        // Sets the state before any page loads, so reload starts disabled because pageLoaded is
        // still false.
        updateNavigationState()
    }

    private fun updateNavigationState() {
        val webView = binding?.webView
        val navigation = binding?.bottomNavigation
        // Example: permission true and no history gives false; with no binding, webView is null
        // and the ?: true keeps it enabled.
        navigation?.backEnabled = backEnabled && (webView?.canGoBack() ?: true)
        navigation?.forwardEnabled = forwardEnabled && (webView?.canGoForward() ?: true)
        navigation?.reloadEnabled = reloadEnabled && pageLoaded
        navigation?.shareEnabled = shareEnabled
        navigation?.externalEnabled = externalEnabled
    }

    override fun onPageFinished2(url: String?) {
        super.onPageFinished2(url)
        pageLoaded = true
        currentUrl = url ?: ""
        val redirectUrl = UrlUtils.getRedirectUrl()
        // The page title is shown only when no title extra was supplied.
        if (ResponseChecks.isNullOrEmpty(title)) {
            val webTitle = binding?.webView?.title
            if (! ResponseChecks.isNullOrEmpty(webTitle)) {
                binding?.titleView?.text = webTitle
            }
        }
        // Refreshed after every load because the back and forward history may have changed.
        updateNavigationState()
        // Hands the reached URL back to the caller once the redirect URL is loaded
        if (url != null && url.contains(redirectUrl!!)) {
            val data = Intent()
            data.putExtra("url", url)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun getWebView(): DWebView? {
        return binding?.webView
    }

    override fun getRootLayout(): RelativeLayout? {
        return binding?.rootLayout
    }

    override fun getLayoutResourceId(): Int {
        return - 1
    }

    override fun getView(): View? {
        // Inflates the layout and sets it as the content view, creating the binding every other
        // method reads.
        binding = DataBindingUtil.setContentView(this@GenericWebViewActivity, R.layout.generic_web_view)
        return binding?.root
    }

    override fun createPresenter(savedInstanceState: Bundle?): GenericWebViewPresenter {
        val webViewUrl = intent.extras?.getString("web_view_url")
        val authenticated = intent.extras?.getString("web_view_authenticated")
        // parseBoolean accepts only "true" in any case; a null or empty extra means not
        // authenticated.
        val isAuthenticated = if (!ResponseChecks.isNullOrEmpty(authenticated)) java.lang.Boolean.parseBoolean(authenticated) else false
        return GenericWebViewPresenter(webViewUrl, isAuthenticated)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webViewUrl = intent.extras?.getString("web_view_url")
        val authenticated = intent.extras?.getString("web_view_authenticated")
        val isAuthenticated = if (!ResponseChecks.isNullOrEmpty(authenticated)) java.lang.Boolean.parseBoolean(authenticated) else false
        // Closes the screen when an authenticated page is requested for a URL that
        // UrlUtils.isValidUrl rejects.
        if (isAuthenticated && ! UrlUtils.isValidUrl(webViewUrl)) {
            finish()
        }
        this.title = intent.extras?.getString("web_view_title")
        if (!this.title.isNullOrEmpty()) {
            binding?.titleView?.text = title
        }
        binding?.backButton?.setOnClickListener { backClicked() }
        setupNavigation()
    }

    /**
     * Colors come from theme attributes, so they follow whichever theme is active when appearance
     * is updated.
     */
    override fun updateAppearance() {
        super.updateAppearance()
        binding?.titleView?.setTextColor(ColorResolver.resolveColor(R.attr.title_color, this@GenericWebViewActivity))
        binding?.backButton?.setTextColor(ColorResolver.resolveColor(R.attr.title_color, this@GenericWebViewActivity))
        binding?.separator?.setBackgroundColor(ColorResolver.resolveColor(R.attr.primary_shade6, this@GenericWebViewActivity))
        binding?.background?.setBackgroundColor(ColorResolver.resolveColor(R.attr.primary_background, this@GenericWebViewActivity))
        binding?.titleView?.let { TextStyler.applyTextStyle(it, R.style.labelLBoldStyleId) }
    }

    companion object
}
