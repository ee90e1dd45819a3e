/*
 * Plain web view screen that only supplies a WebViewPresenter and itself as view, leaving the rest
 * to BaseWebViewActivity.
 */
package com.taldaria.wazirx.views.web

import android.os.Bundle
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.BaseWebViewActivity
import unnamed.WebViewPresenter

class WebViewActivity : BaseWebViewActivity() {
    override fun createPresenter(savedInstanceState: Bundle?): BasePresenter {
        return WebViewPresenter()
    }

    override fun getViewInterface(): BaseView {
        return this
    }
}
