/*
 * Hosts an authenticated web view for order details under a themed toolbar. The layout is inflated
 * in getView through a data binding, and the web view, container and root getters all read that
 * binding, returning null until it exists. onCreate reads the "web_view_market" and
 * "web_view_title" extras into the toolbar. It starts a market lookup through
 * ServiceLocator.makeMarkets only when a market is given. updateAppearance and updateWindowsInsets
 * then apply theme colours and status-bar padding to the same bound views.
 */
package com.taldaria.wazirx.views.orders.myorders.order_details

import unnamed.Presenter2

import androidx.core.graphics.Insets

import unnamed.ThemeUtils
import unnamed.ServiceLocator
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.ConfigMarker
import unnamed.PressScaleTouchListener
import unnamed.OrderDetailPresenter
import unnamed.ResponseLambda
import unnamed.ToolbarClickListener
import unnamed.ToolbarWebViewBinding
import wendu.dsbridge.DWebView

class OrderDetailWebViewActivity : AbstractAuthenticatedWebViewActivity<ConfigMarker, OrderDetailPresenter>() {
    var marketName: String? = null
    var viewBinding: ToolbarWebViewBinding? = null
    override fun getLayoutResourceId(): Int {
        // The content view is not set from a layout id here; getView sets it through BindingUtils.
        return -1
    }

    override fun getWebView(): DWebView? {
        return if (viewBinding != null) {
            viewBinding!!.webView
        } else {
            null
        }
    }

    override fun getWebViewContainer(): RelativeLayout? {
        return if (viewBinding != null) {
            viewBinding!!.webViewContainer
        } else {
            null
        }
    }

    override fun createPresenter(bundle: Bundle?): Presenter2? {
        return OrderDetailPresenter()
    }

    override fun getRootView(): View? {
        return if (viewBinding != null) {
            viewBinding!!.rootLayout
        } else {
            null
        }
    }

    override fun getView(): View? {
        // Assigning viewBinding here is a side effect that every other binding getter and onCreate
        // rely on; if it is null, they all skip their work.
        viewBinding = BindingUtils.setContentView(this, R.layout.activity_order_detail_web_view) as ToolbarWebViewBinding?
        return viewBinding?.root
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val market =
            if (extras != null) { extras.getString("web_view_market") } else { null }
        marketName = market
        if (viewBinding != null) {
            val backButton = viewBinding!!.toolbarButtonBack
            // The press-scale touch effect and the makeMarkets request are set up only when a
            // market extra is present; without one, the back button gets only its click listener.
            if (market != null) {
                backButton.setOnTouchListener(PressScaleTouchListener())
                @Suppress("UNCHECKED_CAST")
                ServiceLocator.getInstance().makeMarkets(market, ResponseLambda(13, viewBinding!!, this) as (Any?) -> Unit)
            }
            val titleExtras = intent.extras
            pageTitle =
                if (titleExtras != null) { titleExtras.getString("web_view_title") } else { null }
            // An empty or missing title leaves toolbarMarketTitle with whatever text the layout or
            // the market response gave it.
            if (pageTitle != null && pageTitle!!.length > 0) {
                viewBinding!!.toolbarMarketTitle.text = pageTitle
            }
            backButton.setOnClickListener(ToolbarClickListener(this, 0))
            viewBinding!!.toolbarTitle.setOnClickListener(ToolbarClickListener(this, 1))
        }
    }

    override fun updateAppearance() {
        super.updateAppearance()
        if (viewBinding == null) return
        val marketTitle: TextView = viewBinding!!.toolbarMarketTitle
        marketTitle.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        viewBinding!!.toolbarTitle.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        viewBinding!!.toolbarButtonBack.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        viewBinding!!.toolbarLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.colorPrimary))
        // This runs after setTextColor, so a text colour defined in heading_5_bold would replace
        // the theme colour set above.
        marketTitle.setTextAppearance(R.style.heading_5_bold)
    }

    override fun updateWindowsInsets(view: View, insetsCompat: Insets): Boolean {
        // Only the top inset is applied; returning true happens even when the binding is absent.
        if (viewBinding != null) viewBinding!!.toolbarLayout?.updatePadding(top = insetsCompat.top)
        return true
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
